package info.caldenia.tasks;

import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.rSiena.SienaDisplayableException;

import java.io.IOException;
import java.util.List;

import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;

/**
 * Object representing a task that should be scheduled
 * by one of the executors.
 */
public interface Task {

	/**
	 * Result handed to done(); getUnderlyingReason() is null when no exception was caught,
	 * including after a cancellation.
	 */
	public interface CompletionStatus {

		public CompletionStateValue getState();
		public Throwable getUnderlyingReason();
		
	}

	public interface TaskState {

		public void setProgress(int updateTo);
		public boolean isCancelled();
		public void cancel();
		
	}
	
	
	
	/**
	 * ALLSKIPPED means cancelled before prepare ran. PREPARATIONFAILED means prepare returned
	 * false or threw. WORKFAILED covers exceptions from the work, cancellation after preparation,
	 * and work that never started.
	 */
	public enum CompletionStateValue {
		ALLSKIPPED, 
		PREPARATIONFAILED,
		WORKFAILED,
		WORKDONE;
	}

	/**
	 * Returns the name of the task.
	 * @return
	 */
	public String getTaskName();

	/**
	 * Returns a description of the task.
	 * @return
	 */
	public String getTaskDescription();

	/**
	 * Returns list of networks the task depends in
	 * one way or the other.
	 * This method is used by the task scheduler
	 * @return {@link List} of {@link Network}
	 */
	public List<Network> getDependentNetworks();

	/**
	 * returns a list of the network collections that 
	 * are either written to or read from by this task during its execution. 
	 * This method is used by the task scheduler.
	 * @return 
	 */
	public List<NetworkCollection> getDependentNetworkCollections();

	/**
	 * Called by the scheduler to prepare to work in the  background method of the task.
	 * If it returns false the background method will not be called and the 
	 * task is considered completed in a PREPARATIONFAILED state (Done will be called).
	 * This work will be executed on the same EDT that will also execute the "done" method.
	 * 
	 * @param taskState an object controlling the taskstate 
	 * 
	 * @return false if the work of the task should not be started.
	 */
	boolean prepare(TaskState taskState);

	/**
	 * returns true if the work method must be executed on the EDT
	 */
	default boolean workMustRunOnEDT() {
		return false;
	}

	/**
	 * The actual work of the task is done here (typically a long running process that will
	 * run in a background thread).
	 * No user interface interaction should be performed in this method.
	 * @param taskState
	 * use this object to access informations about the state of this task;
	 * the method should return soon after a cancellation was issued and if mayInterrupt it might also get interrupted.
	 */
	void doWorkInBackground(TaskState taskState) throws SienaDisplayableException, IOException, REXPMismatchException, REngineException;

	/**
	 * Called after the task has finished in each of the possible {@link CompletionStateValue}s.
	 * Method will always execute on the EDT so it can change user interface component.
	 * 
	 * @param status the completion status, can be used to get information about the state and the exception if any happened.
	 */
	void done(CompletionStatus status, TaskState taskState);

	/**
	 * The block's prepare runs first; if it returns false the task's own prepare is never called.
	 * The block's done always runs after the task's done, even if that done throws, and in every
	 * completion state, including when the block's prepare failed.
	 */
	default Task surround(TaskBlock block) {
		return new Task() {
			
			@Override
			public String getTaskName() { return Task.this.getTaskName(); }

			@Override
			public String getTaskDescription() { return Task.this.getTaskDescription();}

			@Override
			public List<Network> getDependentNetworks() { return Task.this.getDependentNetworks(); }

			@Override
			public List<NetworkCollection> getDependentNetworkCollections() { return Task.this.getDependentNetworkCollections();}

			// Short-circuit order matters: the block must agree before the task prepares.
			@Override
			public boolean prepare(TaskState taskState) { return block.prepare(taskState) && Task.this.prepare(taskState);}

			@Override
			public void doWorkInBackground(TaskState taskState) throws SienaDisplayableException, IOException, REXPMismatchException, REngineException {
				Task.this.doWorkInBackground(taskState);
			}

			@Override
			public void done(CompletionStatus status, TaskState taskState) {
				// The finally lets the block release whatever it set up even when the task's done
				// throws.
				try {
					Task.this.done(status, taskState);
				} finally {
					block.done(status, taskState);		
				}
			}

		};
	}
	

}
