package info.caldenia.tasks;

/**
 * Listener for scheduling changes in a task manager.
 */
public interface TaskManagerListener {

	/** 
	 * called when a new task has been registered with the task manager.
	 * it may not yet be scheduled
	 */
	public void taskRegistered(TaskHandler e);

	/**
	 * called when a task has been scheduled for execution.
	 */
	public void taskScheduled(TaskHandler e);
	
	/** 
	 * called when a task has been completed in the task manager. 
	 * Cannot be cancelled anymore
	 */
	public void taskCompleted(TaskHandler e);
	
}
