package info.caldenia.tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 *	TaskManager maintains lists of pending, scheduled and recently completed tasks
 *	and schedules pending {@link Task}s whenever the given predicate allows it.
 */
public class TaskManager {

	/**
	 * taskDone is reached through the handlers' completion callback, which runs on the EDT.
	 */
	private final List<TaskHandler> completedTasks, scheduledTasks, pendingTasks;
	private final Consumer<TaskHandler> completionCallback;
	private int maxCompletedLength;
	private final Map<TaskGroup, Integer> unfinishedGroupTaskCount;
	final private List<TaskManagerListener> listeners;
	
	private final Predicate<Task> canScheduleTask;
	
	/**
	 * creates a new TaskManager with empty queues
	 */
	public TaskManager(Predicate<Task> canScheduleTask) {
		this.completedTasks = new ArrayList<>();
		this.scheduledTasks = new ArrayList<>();
		this.pendingTasks = new ArrayList<>();
		this.completionCallback = this::taskDone;
		this.unfinishedGroupTaskCount = new HashMap<>();
		// Only the five most recent completed handlers are kept.
		this.maxCompletedLength = 5; 	
		this.listeners = new ArrayList<>();
		this.canScheduleTask = canScheduleTask;
	}

	public List<TaskHandler> addTaskGroup(TaskGroup taskGroup) {
		return addTaskGroup(taskGroup, false);
	}

	public List<TaskHandler> addTaskGroup(TaskGroup taskGroup, boolean prioritize) {
		return taskGroup.getTasks().stream().map(e -> addTask(e, taskGroup, prioritize)).collect(Collectors.toList());
	}
	
	/**
	 * adds a new task to the task queue.
	 */
	public TaskHandler addTask(Task task) {
		return addTask(task, false);
	}

	/**
	 * adds a new task; if prioritize is true it is scheduled right away,
	 * otherwise it is queued as pending.
	 */
	public TaskHandler addTask(Task task, boolean prioritize) {
		return addTask(task, null, prioritize);
	}
	
	private TaskHandler addTask(Task task, TaskGroup taskGroup, boolean prioritize) {
		TaskHandler taskHandler = new TaskHandler(task, taskGroup, this.completionCallback, null);
		// Added to pending before listeners are told, and the finally still schedules if a
		// listener throws. Prioritized tasks bypass the predicate.
		this.pendingTasks.add(taskHandler);	
		try {	
			listeners.forEach(l -> l.taskRegistered(taskHandler));
		} finally {
			if (prioritize) {
				this.pendingTasks.remove(taskHandler);
				scheduleTask(taskHandler);
			} else {
				scheduleNextTask();
			}			
		}
		return taskHandler;
	}
	
	/**
	 * removes the task from the scheduled tasks, 
	 * records it as completed and schedules further pending tasks;
	 * in the case the task was not scheduled nothing happens
	 */
	private void taskDone(TaskHandler taskHandler) {
		// Handlers not in the scheduled list are ignored, so a repeated completion does nothing.
		if (this.scheduledTasks.remove(taskHandler)) {			
			addCompletedTask(taskHandler);
			try {
				this.listeners.forEach(l -> l.taskCompleted(taskHandler));
			} finally {
				scheduleNextTask();
			}
		}
	}

	private void addCompletedTask(TaskHandler taskHandler) {
		// remove completed indices when many
		if (this.completedTasks.size() >= this.maxCompletedLength) {
			// Drops the oldest entries to leave room for one more; size 5 with max 5 removes one,
			// giving 5 after the add.
			this.completedTasks.subList(0, this.completedTasks.size() - this.maxCompletedLength + 1).clear();
		}
		// find the task group 
		TaskGroup taskGroup = taskHandler.getTaskGroup();
		//remove one from the group
		if (taskGroup != null) {
			Integer groupCount = this.unfinishedGroupTaskCount.get(taskGroup);
			if (groupCount!=null) {
				groupCount--;
				// The entry is dropped at zero rather than kept.
				if (groupCount<=0) {
					this.unfinishedGroupTaskCount.remove(taskGroup);
				} else {
					this.unfinishedGroupTaskCount.put(taskGroup, groupCount);
				}	
				
			}
		}
		
		this.completedTasks.add(taskHandler);

	}

	/**
	 * @param taskHandler
	 * @return if is blocked by the scheduler predicate
	 */
	private boolean isBlocked(TaskHandler taskHandler) {
		return canScheduleTask != null && !canScheduleTask.test(taskHandler.getUnderlyingTask());
	}
	
	/**
	 * schedules as many tasks from the pending list as possible
	 */
	private void scheduleNextTask() {
		for (int i = 0; i < this.pendingTasks.size(); i++) {
			if (!isBlocked(pendingTasks.get(i))) {
				scheduleTask(pendingTasks.remove(i));
				// remove(i) shifts later entries left, so i is stepped back. Blocked tasks keep
				// their order.
				i--;
			}
		}
	}
			
	private void scheduleTask(TaskHandler taskHandler) {
		// Must be in the list before schedule(): completion only counts handlers found there, and
		// schedule() only posts startExecuting to the EDT.
		scheduledTasks.add(taskHandler);
		taskHandler.schedule();
		this.listeners.forEach(l -> l.taskScheduled(taskHandler));
	}
	
	public List<TaskHandler> getPendingTasks() {
		return Collections.unmodifiableList(pendingTasks);
	}

	public List<TaskHandler> getScheduledTasks() {
		return Collections.unmodifiableList(scheduledTasks);
	}
	
	public List<TaskHandler> getSomeRecentlyCompletedTasks() {
		return Collections.unmodifiableList(completedTasks);
	}
	/**
	 * cancels all scheduled and pending tasks in the given group (including the currently running one)
	 * 
	 */
	public void cancel(TaskGroup group, boolean interrupt) {
		// Works on a snapshot, and groups are matched by identity. A cancelled pending task stays
		// pending until the predicate lets it through, then completes as ALLSKIPPED.
		List<TaskHandler> allTasks = new ArrayList<>(this.pendingTasks);
		allTasks.addAll(this.scheduledTasks);
		allTasks.stream().filter(e -> e.getTaskGroup() == group).forEach(e -> e.cancel(interrupt));
	}

	/**
	 * cancels all scheduled and pending tasks including the currently running ones.
	 */
	public void cancelAllTasks(boolean interrupt) {
		List<TaskHandler> allTasks = new ArrayList<>(this.pendingTasks);
		allTasks.addAll(this.scheduledTasks);
		allTasks.stream().forEach(e -> e.cancel(interrupt));
	}
	
	/**
	 * @return whether the pending or scheduled list has elements or not
	 */
	public boolean hasUncompletedTasks() {
		return !(this.scheduledTasks.isEmpty() && this.pendingTasks.isEmpty());
	}
	
	public void addTaskManagerListener(TaskManagerListener l) {
		this.listeners.add(l);
	}

	public void removeTaskManagerListener(TaskManagerListener l) {
		this.listeners.remove(l);
	}
	
	
}
