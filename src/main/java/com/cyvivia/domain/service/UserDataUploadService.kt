package com.cyvivia.domain.service

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.OneoffTask
import com.google.android.gms.gcm.TaskParams
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.UploadUnsyncedUserData

import javax.inject.Inject

/**
 * [GcmTaskService] that executes the [UploadUnsyncedUserData] use-case.
 */
class UserDataUploadService : GcmTaskService() {

    @Inject lateinit var uploadUnsyncedUserData: UploadUnsyncedUserData

    override fun onCreate() {
        super.onCreate()
        // Injection must finish before onRunTask reads uploadUnsyncedUserData.
        TVSFApplication.component().inject(this)
    }

    override fun onRunTask(taskParams: TaskParams): Int {
        // An empty stream counts as failure, so the upload is retried.
        val success = uploadUnsyncedUserData.execute().toBlocking().firstOrDefault(false)
        return if (success) GcmNetworkManager.RESULT_SUCCESS else GcmNetworkManager.RESULT_RESCHEDULE
    }

    companion object {
        /**
         * Get a [OneoffTask] that will execute the [UploadUnsyncedUserData] use-case once.
         */
        fun oneTimeTask(): OneoffTask {
            // The fixed tag with setUpdateCurrent merges repeated requests into one pending
            // upload. It runs 3 to 8 seconds after the latest request.
            return OneoffTask.Builder()
                    .setService(UserDataUploadService::class.java) // Which service to schedule
                    .setExecutionWindow(3, 8) // Run between 3 and 8 seconds from now
                    .setTag(UserDataUploadService::class.java.canonicalName) // Unique tag
                    .setUpdateCurrent(true) // Update the existing schedule
                    .build()
        }
    }
}
