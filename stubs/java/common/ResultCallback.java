// Stand-in for the Play services API-call tracker's completion listener (zaac, not served): once the call's
// task completes, its source leaves the tracker.
package common;

import app.tasks.ResultListener;
import app.tasks.Task;
import app.tasks.TaskSource;

public final class ResultCallback implements ResultListener {
    public final ApiResult apiResult;
    public final TaskSource taskSource;
    public final int kind;

    public ResultCallback(ApiResult apiResult, TaskSource taskSource, int kind) {
        this.apiResult = apiResult;
        this.taskSource = taskSource;
        this.kind = kind;
    }

    @Override
    public void onResult(Task task) {
        apiResult.resultMap.remove(taskSource);
    }
}
