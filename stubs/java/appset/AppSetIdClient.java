// Stand-in for the App Set ID client of Play services (the served play-services-appset
// works on Play services' own Task, not on the app's copies in app.tasks). fallback.fetch()
// fails at once: there is no Play services here.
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
