/*
 * Tests the remote camera flow: the watch's shutter frame makes the camera screen take a photo,
 * the album screen lists it and shows it large, and a leave frame closes the camera. The Lens
 * shadow replaces the platform camera so that every shot returns a small JPEG at once. setUp
 * registers one back camera and creates the app's file folder. The camera and album screens are
 * opened through PhoneJobs.screen, so close() destroys them after the test.
 */
package com.evmero.hband.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.widget.GridView;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.camera.ShowPictureActivity;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;
import com.velrivia.hband.activity.connected.camera.CameraActivity;
import com.velrivia.hband.util.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Remote camera: the watch's shutter takes a photo on the phone, the album shows it. */
@RunWith(AppTestRunner.class)
@Config(shadows = RemoteCameraTest.Lens.class)
public class RemoteCameraTest {
    private StubServer server;

    /** The phone's camera: each shot gives a small JPEG. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        /**
         * The shutter, raw and postview callbacks are ignored; only the JPEG callback gets data.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // An 8 by 6 bitmap compressed at quality 90 gives a real, small JPEG for the app to
            // save.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The camera argument is null, so the app's callback must not depend on it.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing, so the app finds a back camera to open.
        ShadowCamera.addCameraInfo(0, back);
        new File(FileUtil.PATH).mkdirs(); // the app's folder, made at first use of its files
    }

    @After
    public void tearDown() {
        PhoneJobs.close();
        server.stop();
    }

    @Test
    public void watchShutterTakesAPhotoThatTheAlbumShows() {
        Watch watch = new Watch();
        PhoneJobs.connect(watch);
        // as the main screen opens it for the watch's shutter
        ActivityController<CameraActivity> camera = PhoneJobs.screen(CameraActivity.class,
                new Intent(TestApp.app(), CameraActivity.class).putExtra("from", "main"));
        TestApp.idle(600);
        assertTrue(PhoneJobs.has(watch, 0xB6, 0x01)); // the watch is put in photo mode

        watch.push(0xB6, 0x01, 0x02); // shutter pressed on the watch
        TestApp.idle(300);
        // One stored image is expected after one shutter press.
        assertEquals(1, FileUtil.addImageUrl().size());

        camera.get().findViewById(R.id.camera_btn_img).performClick();
        // Clicking the album button only records the intent; the next line checks it, and the
        // screen itself is opened with that same intent.
        Intent album = TestApp.nextScreen();
        assertEquals(ShowPictureActivity.class.getName(), album.getComponent().getClassName());
        ShowPictureActivity pictures = PhoneJobs.screen(ShowPictureActivity.class, album).get();
        GridView grid = pictures.findViewById(R.id.picture_grid);
        assertEquals(1, grid.getAdapter().getCount());
        // Clicking the first grid item should show the picture_big view.
        grid.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.picture_big).getVisibility());

        // the watch leaves photo mode: the camera screen closes
        watch.push(0xB6, 0x01, 0x00);
        TestApp.idle(300);
        // The camera screen is expected to finish itself on the leave frame, and to send the watch
        // a frame starting 0xB6 0x00.
        assertTrue(camera.get().isFinishing());
        assertTrue(PhoneJobs.has(watch, 0xB6, 0x00));
    }
}
