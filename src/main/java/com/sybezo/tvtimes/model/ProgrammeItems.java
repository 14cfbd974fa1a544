/*
 * Wraps a list of ProgrammeItem and exposes it through the inherited getArrlistItem accessor, so
 * code written against the base type can reach the programmes.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ProgrammeItems extends BusinessObject {


	private static final long serialVersionUID = 1L;
    private ArrayList<ProgrammeItem> programme;

    @Override
    public ArrayList<ProgrammeItem> getArrlistItem() {
        return programme;
    }

}
