/*
 * Holds a programme's full detail response: the programme itself, its next schedule list and its
 * cast and crew. getArrActor flattens cast and crew into one list, actors first and directors
 * after, both of the Actor type.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ProgrammeFullDetails extends BusinessObject {
	private ProgrammeFullDetail programmefulldetails;

	private static final long serialVersionUID = 1L;

	public ProgrammeFullDetail getProgrammefulldetails() {
		return programmefulldetails;
	}

	/**
	 * Returns a new list on each call, so callers can change it without altering the parsed lists;
	 * two actors and one director give three entries with the director last.
	 */
	public ArrayList<Actor> getArrActor() {
		ArrayList<Actor> listActor = new ArrayList<Actor>();
		// A missing level throws inside its own try, and that part is skipped while the other is
		// still added. Actors without "directors" give only the actors. No "castandcrew" gives an empty
		// list.
		try {
			listActor.addAll(programmefulldetails.castandcrew.actors.actor);
		} catch (Exception e) {
			// Failures are only printed as stack traces, so a missing section never reaches the
			// caller as an exception.
			e.printStackTrace();
		}
		try {
			listActor.addAll(programmefulldetails.castandcrew.directors.director);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listActor;
	}

	public class ProgrammeFullDetail extends BusinessObject {

		private static final long serialVersionUID = 1L;
		private ProgrammeItem programmedetails;
		private Schedules nextschedule;
		private ProgrammeFullDetails.CastCrew castandcrew;

		public ProgrammeItem getProgrammedetails() {
			return programmedetails;
		}

		public Schedules getNextschedule() {
			return nextschedule;
		}

		public ProgrammeFullDetails.CastCrew getCastandcrew() {
			return castandcrew;
		}

		public class Schedules extends BusinessObject {
			private ArrayList<ProgrammeItem> schedule;
			private static final long serialVersionUID = 1L;

			public ArrayList<ProgrammeItem> getSchedule() {
				return schedule;
			}
		}
	}

	/**
	 * Cast and crew block; the actors and directors wrappers each hold one list, which getArrActor
	 * reads directly because the wrappers have no getter for it.
	 */
	public class CastCrew extends BusinessObject {

		private static final long serialVersionUID = 1L;

		private ProgrammeFullDetails.CastCrew.Actors actors;
		private ProgrammeFullDetails.CastCrew.Directors directors;

		public ProgrammeFullDetails.CastCrew.Actors getActors() {
			return actors;
		}

		public ProgrammeFullDetails.CastCrew.Directors getDirectors() {
			return directors;
		}

		public class Actors extends BusinessObject {
			private static final long serialVersionUID = 1L;
			private ArrayList<Actor> actor;

		}

		public class Directors extends BusinessObject {
			private static final long serialVersionUID = 1L;
			private ArrayList<Actor> director;

		}

	}

}
