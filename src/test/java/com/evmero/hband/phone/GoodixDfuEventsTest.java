/*
 * Checks that the three notifier classes turn task events into calls on a DeviceFirmwareUpdate
 * listener. Each notifier is attached to its own TwoArgDispatcher, and accept on a dispatcher
 * passes the task and the value on to its listeners. The recording listener appends one word per
 * call, so the order of the calls can be compared as a list.
 */
package com.evmero.hband.phone;

import static org.junit.Assert.assertEquals;

import com.goodix.ble.gr.libdfu.task.DeviceFirmwareUpdate;

import com.evmero.hband.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dfu.notify.DfuProgressNotifier;
import app.dfu.notify.DfuResultNotifier;
import app.dfu.notify.DfuStartNotifier;
import app.event.TwoArgDispatcher;
import app.task.TaskOwner;
import app.task.TaskResult;
import app.task.TaskStartSignal;

/** The Goodix update task's events reach its listener through the app's dispatchers and notifiers. */
@RunWith(AppTestRunner.class)
public class GoodixDfuEventsTest {

    @Test
    public void taskEventsReachTheUpdateListener() {
        final List<String> seen = new ArrayList<>();
        DeviceFirmwareUpdate update = new DeviceFirmwareUpdate();
        update.mListener = new DeviceFirmwareUpdate.Listener() {
            public void onDfuStart() { seen.add("start"); }
            public void onDfuProgressUpdate(int progress) { seen.add("" + progress); }
            public void onDfuComplete() { seen.add("complete"); }
            public void onDfuCanceled() { seen.add("canceled"); }
            public void onDfuError(String msg, Error error) { seen.add("error " + msg); }
            public void onDfuErrorFirmwareOverlay() { seen.add("overlay"); }
        };
        // An empty TaskOwner serves only as the event source passed to every dispatcher.
        TaskOwner task = new TaskOwner() {
        };
        TwoArgDispatcher<TaskOwner, TaskStartSignal> started = new TwoArgDispatcher<>();
        started.addListener(new DfuStartNotifier(update));
        TwoArgDispatcher<TaskOwner, Integer> progress = new TwoArgDispatcher<>();
        // The progress notifier is attached to a fork of the dispatcher, yet the 40 passed to the
        // parent reaches it, as the expected list requires.
        progress.fork().addListener(new DfuProgressNotifier(update));
        TwoArgDispatcher<TaskOwner, TaskResult> result = new TwoArgDispatcher<>();
        result.addListener(new DfuResultNotifier(update));

        started.accept(task, new TaskStartSignal());
        progress.accept(task, 40);
        // Code 0 with no error is reported as completion.
        result.accept(task, new TaskResult(0, null));
        assertEquals(Arrays.asList("start", "40", "complete"), seen);

        seen.clear();
        // Three failing results give four entries: code 800 gives the overlay call, and the
        // messages stopped and lost reach onDfuError, with a cancel call recorded before the
        // stopped error.
        result.accept(task, new TaskResult(800, new Error("overlay")));
        result.accept(task, new TaskResult(-2, new Error("stopped")));
        result.accept(task, new TaskResult(5, new Error("lost")));
        assertEquals(Arrays.asList("overlay", "canceled", "error stopped", "error lost"), seen);
    }
}
