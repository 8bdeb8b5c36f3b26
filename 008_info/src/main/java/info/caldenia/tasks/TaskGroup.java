package info.caldenia.tasks;

import java.util.List;

/**
 * TasksGroups are mainly for identifying tasks to be able to cancel them specifically.
 * @see {@link TaskManager#cancel(TaskGroup, boolean)}
 * 
 */
public interface TaskGroup {

	/**
	 * Name that should be displayed of the task group.
	 */
	public String getGroupName();

	/** 
	 * Longer description that might be displayed instead of the {@link #getGroupName()} in the user interface
	 * if there is space
	 */
	public String getGroupDescription();

	/**
	 * fetches the list of tasks that this group represents
	 */
	public List<Task> getTasks();

}
