// Stand-in for the Android host: starts the stub servers, launches the launcher activity under
// Robolectric (creating PicassoProvider, which Robolectric does not), and prints what the started
// screen shows once the home avatars have appeared.
package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.corundumstudio.socketio.SocketIOServer;
import com.orangecall.freevideocalling.MainActivity;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

public class Start {

    public static void main(String[] args) throws Exception {
        BackendServer backend = BackendServer.start();
        SocketIOServer signalling = SignallingServer.start();
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        backend.stop();
        signalling.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() {
            Robolectric.setupContentProvider(PicassoProvider.class);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Advances Robolectric's simulated clock by 13 seconds and at once runs the
            // main-looper tasks that fall due in that span. On a device, those delayed posts would
            // wait in real time. The call does not wait for work on other threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
            System.out.println("Screen:");
            print(activity.findViewById(android.R.id.content), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog over it:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }

        static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
            } else if (view instanceof ImageView) {
                System.out.println(indent + "ImageView " + name);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent);
                }
            }
        }
    }
}
