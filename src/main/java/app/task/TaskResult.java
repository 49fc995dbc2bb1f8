package app.task;

/**
 * How a task ended. Codes read by the notifiers: 0 done, -2 canceled, 800 firmware overlay; any
 * attached error is reported as well.
 */
public class TaskResult {
    private final int code;
    private final Error error;

    public TaskResult(int code, Error error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public Error getError() {
        return error;
    }
}
