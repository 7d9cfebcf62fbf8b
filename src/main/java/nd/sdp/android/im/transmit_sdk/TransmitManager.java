/*
 * Creates upload tasks and keeps submitted ones in a process-wide map so they can be found later
 * by id. taskBuilder returns a holder of the service name whose forUpload gives a fresh
 * UploadTaskBuilder. A task enters the map only when cacheTask is called, which UploadTask.submit
 * does before starting its thread. QueryBuilder looks a task up by id and wraps it as a general
 * transfer task whose snapshots are seen as ITransmitTaskInfo.
 */
package nd.sdp.android.im.transmit_sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.transmit_sdk.task.impl.UploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.TaskBean;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.functions.Func1;

/**
 * Entry point of the transfer SDK: builds transfer tasks and finds the submitted ones by id.
 */
public final class TransmitManager {
    /**
     * Concurrent because tasks are cached on submitting threads and read on others; nothing here
     * removes an entry, so a cached task stays findable for the life of the process.
     */
    private static final Map<String, IUploadTask> TASKS = new ConcurrentHashMap<>();

    private TransmitManager() {
    }

    /** tasks on a content-service service */
    public static TaskKind taskBuilder(String serviceName) {
        return new TaskKind(serviceName);
    }

    public static QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    /** keeps a submitted task so it can be found by its id */
    public static void cacheTask(IUploadTask task) {
        TASKS.put(task.getTaskId(), task);
    }

    public static final class TaskKind {
        private final String serviceName;

        TaskKind(String serviceName) {
            this.serviceName = serviceName;
        }

        public IUploadTaskBuilder forUpload() {
            return new UploadTaskBuilder(serviceName);
        }
    }

    public static final class QueryBuilder {
        private String taskId;

        public QueryBuilder byTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        /** the submitted task with the id, or null */
        public IAsyncTask<ITransmitTaskInfo> queryCachedTask() {
            // A query without byTaskId returns null here instead of passing a null key to the map,
            // which a ConcurrentHashMap would reject.
            final IUploadTask task = taskId == null ? null : TASKS.get(taskId);
            if (task == null) {
                return null;
            }
            return new IAsyncTask<ITransmitTaskInfo>() {
                @Override
                public String submit() throws Exception {
                    // Calling submit on the wrapper does not start the upload again; the cached
                    // task was already submitted, so it only returns the id.
                    return task.getTaskId();
                }

                @Override
                public String getTaskId() {
                    return task.getTaskId();
                }

                @Override
                public TaskBean<ITransmitTaskInfo> getBean() {
                    // Each call wraps the task's replaying stream, so a new subscriber still gets
                    // every snapshot from the start; the map only widens the element type.
                    return new TaskBean<>(task.getBean().asObservable().map(new Func1<IUploadTaskInfo, ITransmitTaskInfo>() {
                        @Override
                        public ITransmitTaskInfo call(IUploadTaskInfo info) {
                            return info;
                        }
                    }));
                }
            };
        }
    }
}
