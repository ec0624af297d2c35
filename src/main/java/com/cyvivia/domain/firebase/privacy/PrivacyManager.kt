/*
 * Tracks a user's consent to a versioned privacy policy stored in Firebase Realtime Database.
 * initialize must run first to build two references, one to shared policy data and one to the
 * user's consents keyed by version; until then every public method returns without doing anything.
 * The current version is read once from the "current" child and cached. executePrivacyCheck then
 * looks up the user's consent for that version and, if there is none, loads that policy and posts
 * a RequestPrivacyPolicyConsentEvent. setConsentedVersion and withdrawConsent write or delete a
 * version's consent entry, and read errors are only logged.
 */
package com.cyvivia.domain.firebase.privacy

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.internal.bind.util.ISO8601Utils
import com.cyvivia.domain.firebase.FirebaseConstants
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * A single injected instance, so the references and the cached version are shared by every caller.
 */
@Singleton
class PrivacyManager @Inject constructor(
    private val database: FirebaseDatabase,
    private val eventBus: EventBus
) {

    /**
     * Root of the shared policy data, holding the "current" child and the policies/<version>
     * entries.
     */
    private var privacyRef: DatabaseReference? = null
    /**
     * Per-user node whose children are named by policy version, each holding a consent record.
     */
    private var userPrivacyConsentsRef: DatabaseReference? = null

    /**
     * Cached current policy version; 0 means not yet known, so the next check or load fetches it
     * again.
     */
    private var currentVersion: Int = 0

    /**
     * Builds both references only on the first call; later calls, even with a different userId,
     * keep the first user's consents reference.
     */
    fun initialize(userId: Long) {
        if (privacyRef == null && userPrivacyConsentsRef == null) {
            Timber.i("Setting up database references and adding event listeners.")

            privacyRef = database.getReference(FirebaseConstants.PRIVACY_REF)
            userPrivacyConsentsRef = database.getReference(
                String.format(
                    FirebaseConstants.USER_PRIVACY_CONSENTS_REF,
                    userId
                )
            )
        } else {
            Timber.d("Already initialized.")
        }
    }

    /**
     * Marks a version as consented by writing {timestamp: current time in ISO 8601} under its
     * child, so version 3 writes to child "3". The outcome is only logged and nothing is reported
     * back.
     */
    fun setConsentedVersion(version: Int) {
        userPrivacyConsentsRef?.let { consentsRef ->
            Timber.i("Setting consented privacy policy version to $version.")
            consentsRef.child(version.toString())
                .setValue(mapOf(TIMESTAMP to ISO8601Utils.format(Date())), DatabaseReference.CompletionListener { databaseError, _ ->
                    if (databaseError != null) {
                        Timber.w(
                            databaseError.toException(),
                            "An error occurred while updating consented privacy policy version."
                        )
                    } else {
                        Timber.i("Successfully updated consented privacy policy version to $version.")
                    }
                })
        }
    }

    /**
     * Deletes the consent entry for a version and reports the result through onFinished when the
     * write completes; if initialize has not run, nothing is removed and onFinished is not called.
     */
    fun withdrawConsent(version: Int, onFinished: (success: Boolean) -> Unit) {
        userPrivacyConsentsRef?.let { consentsRef ->
            Timber.i("Withdrawing consent of privacy policy version $version.")
            consentsRef.child(version.toString())
                .removeValue(DatabaseReference.CompletionListener { databaseError, _ ->
                    if (databaseError != null) {
                        Timber.w(
                            databaseError.toException(),
                            "An error occurred while removing consent of privacy policy version $version."
                        )
                        onFinished(false)
                    } else {
                        Timber.i("Successfully removed consent of version $version.")
                        onFinished(true)
                    }
                })
        }
    }

    /**
     * Uses the cached version when it is positive; otherwise it reads "current" once, caches it
     * and then runs the consent check, which is skipped if that read is cancelled.
     */
    fun executePrivacyCheck() {
        privacyRef?.let { privacyRef ->
            if (currentVersion > 0) {
                checkLatestConsentedVersion(currentVersion)
            } else {
                Timber.i("Getting current privacy policy version...")
                privacyRef.child(CURRENT_VERSION)
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            // A missing value becomes 0, which leaves the cache empty for the next
                            // call, but 0 is still passed on, so the check then reads child "0".
                            currentVersion = snapshot.getValue(Int::class.java) ?: 0
                            Timber.i("Received current privacy policy version: $currentVersion")
                            checkLatestConsentedVersion(currentVersion)
                        }

                        override fun onCancelled(error: DatabaseError) {
                            Timber.w("Database error while getting current privacy policy version:\n$error")
                        }
                    })
            }
        }
    }

    /**
     * Reads the user's entry for the given version and, when it is absent, loads that policy so
     * EventBus subscribers can ask for consent; nothing is posted if the policy itself cannot be
     * loaded.
     */
    private fun checkLatestConsentedVersion(currentVersion: Int) {
        userPrivacyConsentsRef?.let { consentsRef ->
            Timber.i("Checking if user has consented to privacy policy version $currentVersion...")
            consentsRef.child(currentVersion.toString())
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // Any stored record that deserializes as UserPrivacyPolicyConsent counts
                        // as consent; its timestamp is not examined.
                        val isDataAvailable =
                            snapshot.getValue(UserPrivacyPolicyConsent::class.java) != null
                        if (isDataAvailable) {
                            Timber.i("User HAS provided consent for privacy policy version $currentVersion.")
                            // User has already given their consent to the latest version, don't do anything
                        } else {
                            Timber.i("User HAS NOT provided consent for privacy policy version $currentVersion.")
                            // User hasn't consented to the latest version, load the latest policy and
                            // request their consent
                            loadPrivacyPolicyVersion(currentVersion) { privacyPolicy ->
                                eventBus.post(RequestPrivacyPolicyConsentEvent(privacyPolicy))
                            }
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                        Timber.w("Database error while getting user privacy consents:\n$error")
                    }
                })
        }
    }

    /**
     * Same cache-or-fetch steps as executePrivacyCheck, but hands the policy to onLoaded instead
     * of checking consent; onLoaded is not called on cancellation or when the policy is missing.
     */
    fun loadCurrentPrivacyPolicy(onLoaded: (privacyPolicy: PrivacyPolicy) -> Unit) {
        privacyRef?.let { privacyRef ->
            if (currentVersion > 0) {
                loadPrivacyPolicyVersion(currentVersion, onLoaded)
            } else {
                Timber.i("Getting current privacy policy version...")
                privacyRef.child(CURRENT_VERSION)
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            currentVersion = snapshot.getValue(Int::class.java) ?: 0
                            Timber.i("Received current privacy policy version: $currentVersion")
                            loadPrivacyPolicyVersion(currentVersion, onLoaded)
                        }

                        override fun onCancelled(error: DatabaseError) {
                            Timber.w("Database error while getting current privacy policy version:\n$error")
                        }
                    })
            }
        }
    }

    /**
     * Reads policies/<version>, so version 4 reads policies/4, and calls onLoaded only when the
     * snapshot deserializes to a PrivacyPolicy.
     */
    fun loadPrivacyPolicyVersion(version: Int, onLoaded: (privacyPolicy: PrivacyPolicy) -> Unit) {
        privacyRef?.let { privacyRef ->
            Timber.i("Loading privacy policy version $version...")
            privacyRef.child("$POLICIES/$version")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        snapshot.getValue(PrivacyPolicy::class.java)?.let { privacyPolicy ->
                            Timber.i("Loaded privacy policy version $version. Will ask user to consent.")
                            // The version comes from the requested path and replaces whatever the
                            // stored object carried, so callers see the number that was looked up.
                            privacyPolicy.version = version
                            onLoaded(privacyPolicy)
                        } ?: run {
                            Timber.w("Unable to load privacy policy version $version.")
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                        Timber.w("Database error while loading privacy policy version $version:\n$error")
                    }
                })
        }
    }

    /**
     * Child keys used under the policy and consent references.
     */
    companion object {

        const val CURRENT_VERSION = "current"

        const val TIMESTAMP = "timestamp"

        const val POLICIES = "policies"
    }
}
