/*
 * Records uncaught exceptions: init installs one shared handler as the process default, and on a
 * crash the trace is appended to crash.log, logged, and then passed to the default handler that
 * was replaced. init must have run with a context before any crash, since the file's folder comes
 * from it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes the stack trace of an uncaught exception to crash.log in the app's files dir, then hands
 * the exception on to the handler it replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private Context context;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Installing twice would make this handler hand on to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        // true opens the file for appending, so traces from earlier crashes are kept.
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "crash.log"), true)) {
            out.write(trace.toString());
        } catch (IOException e) {
            // A failed write is only logged; the trace still goes to the log and on to the
            // previous handler.
            GameLog.log("CrashHandler..EX:" + e);
        }
        GameLog.log("crash in " + thread.getName() + ": " + trace);
        if (previous != null) {
            // Passing the exception on keeps whatever the replaced handler does; with none, this
            // handler simply returns after logging.
            previous.uncaughtException(thread, ex);
        }
    }
}
