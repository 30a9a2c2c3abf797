// Stand-in for the Play services App Set ID client (not served). fallback.fetch() fails at once: there is
// no Play services here.
package appset;

import app.tasks.Task;

public class AppSetIdClient {
    public final Fallback fallback = new Fallback();

    public static class Fallback {
        public Task fetch() {
            Task task = new Task();
            task.setException(new Exception("App set ID is not available."));
            return task;
        }
    }
}
