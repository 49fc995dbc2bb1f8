package app.task;

/**
 * The sender of a task's events: the first argument of every TwoArgListener in app.dfu.notify.
 */
public interface TaskOwner {
}
