/*
 * Uploads the user's data as a one-off GCM task. It waits for the suspending upload on the task's
 * thread and asks the scheduler to retry if the upload throws.
 */
package com.cyvivia.service

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.OneoffTask
import com.google.android.gms.gcm.TaskParams
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.UploadUserData
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class UserDataUploadService : GcmTaskService() {

    @Inject lateinit var uploadUserData: UploadUserData

    override fun onCreate() {
        super.onCreate()
        TVSFApplication.component().inject(this)
    }

    override fun onRunTask(taskParams: TaskParams): Int {
        return try {
            // runBlocking keeps onRunTask from returning before the upload ends, so the result
            // code reflects how the upload turned out.
            runBlocking { uploadUserData.execute() }
            GcmNetworkManager.RESULT_SUCCESS
        } catch (e: Exception) {
            GcmNetworkManager.RESULT_RESCHEDULE
        }
    }

    companion object {

        fun oneTimeTask(): OneoffTask {
            // The task may start 3 to 8 seconds after it is scheduled. setUpdateCurrent lets a new
            // request replace a pending task with the same tag.
            return OneoffTask.Builder()
                    .setService(UserDataUploadService::class.java)
                    .setExecutionWindow(3L, 8L)
                    .setTag(UserDataUploadService::class.java.canonicalName)
                    .setUpdateCurrent(true)
                    .build()
        }
    }
}
