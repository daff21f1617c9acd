/*
 * Replays a script of commands against one Device while a PromoServer answers the app's plain-http
 * requests. For each command it prints the screen class shown afterwards, every intent that was
 * started, and whether the activity is finishing.
 */
package com.jaltanix.Maayakkattam.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import promoserver.PromoServer;

/**
 * The start: runs the real app under Robolectric with the promotion stand-in, playing the
 * commands of the file named by -Dcommands (see the README), and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        PromoServer server = new PromoServer(new File("stubs/promo"));
        try {
            Device device = new Device();
            // The script path comes from the commands system property; without it Paths.get fails
            // before any command runs.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")), StandardCharsets.UTF_8)) {
                String[] word = line.trim().split("\\s+");
                // A blank line splits to a single empty word, and a word starting with # marks a
                // comment; both lines are skipped.
                if (word[0].isEmpty() || word[0].startsWith("#")) continue;
                // x and y are parsed only when a line has three or more words, so wait, result and
                // shot can carry a single non-numeric or decimal argument.
                int x = word.length > 2 ? Integer.parseInt(word[1]) : 0;
                int y = word.length > 2 ? Integer.parseInt(word[2]) : 0;
                if (word[0].equals("wait")) device.pass(Float.parseFloat(word[1]));
                else if (word[0].equals("down")) device.touch(MotionEvent.ACTION_DOWN, x, y);
                else if (word[0].equals("move")) device.touch(MotionEvent.ACTION_MOVE, x, y);
                else if (word[0].equals("up")) device.touch(MotionEvent.ACTION_UP, x, y);
                else if (word[0].equals("tap")) device.tap(x, y);
                else if (word[0].equals("back")) device.back();
                else if (word[0].equals("result"))
                    device.result(word[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                else if (word[0].equals("restart")) device.restart();
                else if (word[0].equals("pause")) device.pause();
                else if (word[0].equals("resume")) device.resume();
                else if (word[0].equals("shot")) device.shot(new File("target/screens/" + word[1] + ".png"));
                else throw new IllegalArgumentException("unknown command: " + line);
                StringBuilder out = new StringBuilder(line.trim() + " -> " + device.screen().getClass().getSimpleName());
                // Every intent the command started is drained here, so each one appears once, on
                // this line and not on the next.
                for (Intent intent = device.nextIntent(); intent != null; intent = device.nextIntent()) {
                    out.append(" | started ").append(intent.getAction()).append(' ').append(intent.getData());
                    Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (stream != null) out.append(' ').append(stream.getPath());
                }
                if (device.activity.isFinishing()) out.append(" | finishing");
                System.out.println(out);
            }
        } finally {
            // Stopping also clears the proxy properties, so later code in the same JVM is not
            // routed to a closed port.
            server.stop();
        }
    }
}
