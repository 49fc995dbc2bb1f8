package app.task;

/**
 * The value sent to start listeners when a task begins; it carries nothing.
 */
public class TaskStartSignal {
}
