package com.library.helpers;

import java.util.ArrayList;

/**
 * The URLs requested for one activity task id.
 */
public class TaskURLMap {
	private int taskId;
	private ArrayList<String> arrLstUrl = new ArrayList<String>();

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public ArrayList<String> getArrLstUrl() {
		return arrLstUrl;
	}
}
