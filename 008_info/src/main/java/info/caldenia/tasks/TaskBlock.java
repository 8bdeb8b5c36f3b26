package info.caldenia.tasks;

/**
 * Used through Task.surround, where done is called whether or not prepare returned true.
 */
public interface TaskBlock {

	/**
	 * a block of code that is executed on the EDT before an actual task is prepared.
	 * @return true if the task may continue to run, false if the prepare step failed
	 */
	boolean prepare(Task.TaskState state);

	/** 
	 * a block of code will be executed on the EDT after an actual task has finished its done part.
	 */
	void done(Task.CompletionStatus status, Task.TaskState taskState);
}
