package info.caldenia.tasks;

import info.caldenia.rSiena.SienaDisplayableException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;

/**
 * This class is the wrapper class around {@link Task}s that allows to
 * access the status of a task or to cancel it.
 * It maintains the mapping between the {@link Task} that can be understood
 * by algorithms and surroundings, and the {@link SwingWorker} that can be
 * executed in the background without blocking the event dispatch thread.
 */
public class TaskHandler {

	private static final Logger LOGGER = Logger.getLogger(TaskHandler.class);
	
	/**
	 * State handed to prepare and done on the EDT: progress goes straight to the callback, and
	 * cancel never interrupts.
	 */
	private class EDTTaskState implements Task.TaskState {
		@Override
		public void setProgress(int updateTo) {
			TaskHandler.this.setProgress(updateTo);
		}
		@Override
		public boolean isCancelled() {
			return TaskHandler.this.isCancelled();
		}
		@Override
		public void cancel() {
			TaskHandler.this.cancel(false);
		}
		
	}
	/**
	 * Returns true only when the task's work ran to its end without throwing.
	 */
	private class TaskSwingWorker extends SwingWorker<Boolean, Void> {
		
		private class WorkerTaskState implements Task.TaskState {

			@Override
			public boolean isCancelled() {
				return TaskSwingWorker.this.isCancelled();
			}

			@Override
			public void setProgress(int updateTo) {
				TaskSwingWorker.this.setProgress(updateTo);
			}

			@Override
			public void cancel() {
				TaskHandler.this.cancel(false);
			}

			
		}
		
		
		@Override
		protected Boolean doInBackground() throws SienaDisplayableException, IOException, REXPMismatchException, REngineException {
			// Worker and cancel() race for finishHandled; only the winner schedules finishOnEDT,
			// so done runs once. If cancel() already claimed it, the work is skipped.
			boolean willCallDone = TaskHandler.this.finishHandled.compareAndSet(false, true);
			try {
				try {
					if (willCallDone && !isCancelled()) {		
						TaskHandler.this.task.doWorkInBackground(new WorkerTaskState());
						return true;
					}
					return false;
				} finally {
					// Moves the cancellation state to a final value so no interrupt can reach this
					// thread after the work returned.
					boolean retry;
					do {
						retry = false;
						int currentCancellationState = TaskHandler.this.cancellationState.get();
						switch (currentCancellationState) {
						case PREPARINGTASK:
							throw new IllegalStateException("incorrect cancellation state:work being performed, but cancellation state as if work still being prepared");
						case CANCELLABLE: 
							// A failed swap here means cancel() already set CANCELLED, which is
							// final, so no retry is needed.
							TaskHandler.this.cancellationState.compareAndSet(CANCELLABLE, DONE);
							break;
						case INTERRUPTIBLE:
							if (TaskHandler.this.cancellationState.compareAndSet(INTERRUPTIBLE, DONE)) {
								break;
							}
							// an interruption is in progress: wait for it like in the INTERRUPTING case
						case INTERRUPTING:
							// cancel() holds INTERRUPTING only while worker.cancel(true) runs,
							// then sets INTERRUPTED or INTERRUPTIBLE; the loop retries on that
							// value.
							while (TaskHandler.this.cancellationState.get() == INTERRUPTING) {
								Thread.yield();
							}
							retry = true;
							break;
						case DONE:
							throw new IllegalStateException("incorrect cancellation state: state done reachedbefore being done");
						case CANCELLED:
							break;
						// The flag set by cancel(true) must not stay on the executor thread, which
						// runs later jobs.
						case INTERRUPTED:
							// to clear interrupted 
							Thread.interrupted();
							break;
						default:
							throw new IllegalStateException("unknown cancellation status " + currentCancellationState);
						}
					} while (retry);
				}
			} finally {
				// Only the side that won finishHandled schedules the finish.
				if (willCallDone) {
					TaskHandler.this.scheduleFinishOnEDT();
				}
			}
		}
		
	}
	
	private final Task task;
	private final TaskGroup taskGroup;
	
	private final Consumer<TaskHandler> completionCallback;
	private final ObjIntConsumer<TaskHandler> progressCallback;

	private final boolean runOnEDT;

	private TaskSwingWorker worker = null;
	
	private Task.CompletionStatus completionStatus ;

	private volatile StateValue state = StateValue.PENDING;
	
	private final AtomicInteger cancellationState;
	private final AtomicBoolean finishHandled;
	/**
	 * Order is relied on: cancel() returns early from INTERRUPTING upward, and isCancelled() is
	 * true from CANCELLED upward. DONE, CANCELLED and INTERRUPTED are final.
	 */
	final private static int PREPARINGTASK = 0, CANCELLABLE = 1, INTERRUPTIBLE = 2, INTERRUPTING = 3, DONE = 4, CANCELLED = 5, INTERRUPTED = 6;


	/**
	 * Life cycle state of a Task
	 */
	public enum StateValue {
		PENDING, SCHEDULED, PREPARATIONSTARTED, WORKPENDING, WORKDONE, COMPLETE;			
	}
	
	TaskHandler(Task task, TaskGroup taskGroup, Consumer<TaskHandler> completionCallback, ObjIntConsumer<TaskHandler> progressCallback) {
		super();
		this.task = task;
		this.taskGroup = taskGroup;
		this.completionCallback = completionCallback;
		this.progressCallback = progressCallback;
		this.runOnEDT = task.workMustRunOnEDT();
		this.cancellationState = new AtomicInteger(PREPARINGTASK) ;
		this.finishHandled = new AtomicBoolean(false);
	}

	/**
	 * Cancels this task. 
	 * if mayInterrupt is true a task running in the background may be interrupted. 
	 */
	public void cancel(boolean mayInterrupt) {
		int currentCancellationState = this.cancellationState.get();
		if (currentCancellationState == PREPARINGTASK) {
			// Winning this swap makes startExecuting skip the work: ALLSKIPPED before prepare,
			// WORKFAILED after it.
			if (this.cancellationState.compareAndSet(PREPARINGTASK, CANCELLED)) {
				// work will not be executed and return as canceled
				return;
			} else {
				// else the state in now CANCELLABLE, INTERRUPTIBLE or later so a new call must be done
				currentCancellationState = this.cancellationState.get();
			}	
		}
		// Already interrupting or finished; nothing left to do.
		if (currentCancellationState >= INTERRUPTING) {
			return;
		}
		boolean workDone = false;
		try {	
			if (mayInterrupt && currentCancellationState == INTERRUPTIBLE) {
				// check that still interruptible - then interrupt
				if (!this.cancellationState.compareAndSet(INTERRUPTIBLE, INTERRUPTING)) {
					return; // task is no longer interruptible
				}
				try {
					// Returns false if the worker already completed; the state then goes back to
					// INTERRUPTIBLE so the worker's finally can set DONE.
					workDone = this.worker.cancel(true);
				} finally {
					this.cancellationState.set(workDone ? INTERRUPTED : INTERRUPTIBLE);
				}
			} else if  (currentCancellationState == CANCELLABLE || currentCancellationState == INTERRUPTIBLE) {
				// just cancel as this won't interrupt and the start was already done (CANCELLABLE or INTERRUPTIBLE)
				workDone = this.worker.cancel(false) && this.cancellationState.compareAndSet(currentCancellationState, CANCELLED);
			}
		} finally {		
			// A worker cancelled before doInBackground started never schedules the finish, so
			// cancel() does it here, guarded by finishHandled.
			if (workDone && this.worker!=null && this.finishHandled.compareAndSet(false, true)) {
				scheduleFinishOnEDT();
			}
		}
	}
	
	
	/**
	 * Returns true if the task is cancelled.
	 */
	public boolean isCancelled() {
		 // DONE is not cancelled, even though it is above INTERRUPTING.
		 return this.cancellationState.get()>=CANCELLED;
	}
	
	/**
	 * Returns an enum defining the different states of the task lifecycle.
	 * For further information see {@link StateValue}
	 * @return
	 */
	public StateValue getState() {
		return this.state;
	}
	
	
	/**
	 * Collects the result of the worker and runs the done part of the task
	 * with the matching completion state.
	 */
	private void finishOnEDT() {
			// WORKFAILED is the default so a false result (work skipped) and a cancellation both
			// end as failed.
			Task.CompletionStateValue completionCase = Task.CompletionStateValue.WORKFAILED;
			Throwable t = null;
			try {
				if (this.worker.get()) {
					completionCase = Task.CompletionStateValue.WORKDONE;		
				} 
			} catch (InterruptedException e) {
				// should not happen
				t =new  IllegalStateException(e);
			}  catch (ExecutionException e) {
				// Unwraps so done sees the task's own exception rather than the wrapper.
				t = e.getCause();	
			} catch (CancellationException e) {
				// must be cancelled	
			} catch (Exception e) {
				t = e;
			} finally {
				runDone(completionCase, t);
			}
	}


	private void scheduleFinishOnEDT() {
		SwingUtilities.invokeLater(this::finishOnEDT);
	}
	
	/**
	 * Exceptions and OutOfMemoryError from done are logged and swallowed; state COMPLETE and the
	 * completion callback always follow, so the manager can schedule further tasks.
	 */
	private void runDone(Task.CompletionStateValue completionCase, Throwable reason) {
		
		try {
			this.completionStatus = new Task.CompletionStatus() {
				@Override
				public Throwable getUnderlyingReason() {
					return reason;
				}
				
				@Override
				public Task.CompletionStateValue getState() {
					return completionCase;
				}
			};
			this.task.done(completionStatus,  new EDTTaskState());
		} catch (Exception | OutOfMemoryError e) {
			LOGGER.error("Error in task completion",e);
		} finally {
			this.state = StateValue.COMPLETE;
			if (this.completionCallback != null) {
				this.completionCallback.accept(this);
			}			
		}
	}
	
	private void setProgress(int percent) {
		if (this.progressCallback != null) {
			this.progressCallback.accept(this, percent);
		}
	}

	private void startExecuting() {
		// Cancelled while still pending: prepare is never called.
		if (isCancelled()) {
			this.state = StateValue.WORKDONE;
			this.runDone(Task.CompletionStateValue.ALLSKIPPED, null);
			this.state = StateValue.COMPLETE;
		} else {
			this.state  = StateValue.PREPARATIONSTARTED;
			boolean preparationSuccessful = false;
			Throwable throwable = null;
			try {
				preparationSuccessful = this.task.prepare(new EDTTaskState());
				if (preparationSuccessful && !isCancelled()) {	
					this.state  = StateValue.WORKPENDING;
					this.worker = new TaskSwingWorker();
					if (this.progressCallback != null) {
						// SwingWorker delivers property changes on the EDT, so the callback runs
						// there as well.
						this.worker.getPropertyChangeSupport().addPropertyChangeListener("progress", new PropertyChangeListener() {
							@Override
							public void propertyChange(PropertyChangeEvent evt) {
								TaskHandler.this.setProgress((Integer) evt.getNewValue());
							}
						});
					}
					// Fails if cancel() swapped PREPARINGTASK to CANCELLED during prepare; the
					// code then falls through to WORKFAILED with a null reason.
					if (this.cancellationState.compareAndSet(PREPARINGTASK, this.runOnEDT ? CANCELLABLE : INTERRUPTIBLE)) {						
						if (this.runOnEDT) {
						 // SwingWorker is a Runnable; run() executes doInBackground directly on
						 // the EDT.
						 SwingUtilities.invokeLater(this.worker);
						} else {
							this.worker.execute(); 							
						}
						// done is scheduled by the worker
					return;
					}
				}
			} catch (Exception | OutOfMemoryError e) {
				throwable = e;
			}
			this.state = StateValue.WORKDONE;
			// Reached when prepare returned false or threw, when the task was cancelled after
			// preparing, or when the handoff swap failed.
			this.runDone(preparationSuccessful ? Task.CompletionStateValue.WORKFAILED : Task.CompletionStateValue.PREPARATIONFAILED, throwable);				
		}
	}
	
	
	/**
	 * Marks the task as scheduled and starts its execution later on the EDT.
	 */
	void schedule() {
		// mark as scheduled and call schedule later on the edt
		state = StateValue.SCHEDULED;
		SwingUtilities.invokeLater(this::startExecuting);
	}
	
	/**
	 * fetches the task that is scheduled by this handler.
	 */
	public Task getUnderlyingTask() {
		return this.task;
	}

	TaskGroup getTaskGroup() {
		return this.taskGroup;
	}
	
	Task.CompletionStatus getCompletionStatus() {
		return this.completionStatus;
	}
}
