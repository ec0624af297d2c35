/*
 * Checks in Firebase Realtime Database whether the signed-in user has consented to the current
 * privacy policy version, and records or withdraws that consent. initialize must run first,
 * because until then the per-user reference is null and setConsentedVersion, withdrawConsent and
 * the consent check do nothing. executePrivacyCheck and loadCurrentPrivacyPolicy read the current
 * version once and cache it in currentVersion. They then check the user's consent node or fetch
 * the policy text, and a missing consent leads to a RequestPrivacyPolicyConsentEvent posted on the
 * EventBus. Every result arrives in an asynchronous database callback, and errors are only logged.
 */
package com.cyvivia.firebase.privacy

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.internal.bind.util.ISO8601Utils
import com.cyvivia.firebase.FirebaseConstants
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@Singleton
class PrivacyManager @Inject constructor(
    private val database: FirebaseDatabase,
    internal val eventBus: EventBus
) {

    /**
     * Zero means the version has not been read yet; once it is positive, later checks and loads
     * reuse it without reading the database again.
     */
    private var currentVersion: Int = 0

    private var privacyRef: DatabaseReference =
        database.getReference(FirebaseConstants.PRIVACY_REF)
    /**
     * Null until initialize is called, so consent reads and writes are skipped before sign-in.
     */
    private var userPrivacyConsentsRef: DatabaseReference? = null


    fun initialize(userId: Long) {
        // Each call takes the reference of the user it is given, so that the next account signed
        // in to reads and writes its own consents.
        Timber.i("Setting up database references and adding event listeners.")
        userPrivacyConsentsRef =
            database.getReference(
                String.format(
                    FirebaseConstants.USER_PRIVACY_CONSENTS_REF,
                    userId
                )
            )
    }

    fun setConsentedVersion(version: Int) {
        // Without a prior initialize call, nothing is written and nothing is logged.
        userPrivacyConsentsRef?.let {
            Timber.i("Setting consented privacy policy version to $version.")
            // Consent is keyed by version number: version 3 writes the child "3" as a map holding
            // the current time as ISO 8601 text in UTC, replacing any earlier timestamp for that
            // version.
            it.child(version.toString())
                .setValue(
                    mapOf(TIMESTAMP to ISO8601Utils.format(Date())),
                    DatabaseReference.CompletionListener { databaseError, _ ->
                        when {
                            databaseError != null -> {
                                Timber.w(
                                    databaseError.toException(),
                                    "An error occurred while updating consented privacy policy version."
                                )
                            }
                            else -> {
                                Timber.i(
                                    "Successfully updated consented privacy policy version to $version."
                                )
                            }
                        }
                    })
        }
    }

    /**
     * onFinished is called only from the database callback, so it never runs when initialize has
     * not been called.
     */
    fun withdrawConsent(version: Int, onFinished: (success: Boolean) -> Unit) {
        userPrivacyConsentsRef?.let {
            Timber.i("Withdrawing consent of privacy policy version $version.")
            it.child(version.toString())
                .removeValue(DatabaseReference.CompletionListener { databaseError, _ ->
                    when {
                        databaseError != null -> {
                            Timber.w(
                                databaseError.toException(),
                                "An error occurred while removing consent of privacy policy version $version."
                            )
                            // Reports failure to the caller, while the consent node stays as it
                            // was.
                            onFinished(false)
                        }
                        else -> {
                            Timber.i("Successfully removed consent of version $version.")
                            onFinished(true)
                        }
                    }
                })
        }
    }

    fun executePrivacyCheck() {
        val privacyDatabaseRef = privacyRef
        val version = currentVersion
        // A cached positive version skips the read of the current version node.
        if (version > 0) {
            checkLatestConsentedVersion(version)
        } else {
            Timber.i("Getting current privacy policy version...")
            privacyDatabaseRef.child(CURRENT_VERSION)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onCancelled(error: DatabaseError) {
                        Timber.w(
                            "Database error while getting current privacy policy version:\n$error"
                        )
                    }

                    override fun onDataChange(snapshot: DataSnapshot) {
                        // A missing or unreadable current node becomes 0, so the check then looks
                        // at the consent child "0" and, if that is absent, tries to load policy 0.
                        currentVersion = snapshot.getValue(Int::class.java) ?: 0
                        Timber.i("Received current privacy policy version: $currentVersion")
                        checkLatestConsentedVersion(currentVersion)
                    }
                })
        }
    }

    /**
     * Decides only by whether the user's node for this version exists, and requests consent when
     * it does not.
     */
    private fun checkLatestConsentedVersion(version: Int) {
        userPrivacyConsentsRef?.let {
            Timber.i("Checking if user has consented to privacy policy version $version...")
            it.child(version.toString())
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onCancelled(error: DatabaseError) {
                        Timber.w("Database error while getting user privacy consents:\n$error")
                    }

                    override fun onDataChange(snapshot: DataSnapshot) {
                        // Any node that maps to the consent class counts as consent, whatever its
                        // timestamp holds.
                        val consentData = snapshot.getValue(UserPrivacyPolicyConsent::class.java)
                        if (consentData != null) {
                            Timber.i(
                                "User HAS provided consent for privacy policy version $version."
                            )
                        } else {
                            Timber.i(
                                "User HAS NOT provided consent for privacy policy version $version."
                            )
                            // The event is posted only after the policy text loads, so a policy
                            // that fails to load means no consent request is posted.
                            loadPrivacyPolicyVersion(version) {
                                eventBus.post(RequestPrivacyPolicyConsentEvent(it))
                            }
                        }
                    }
                })
        }
    }

    /**
     * Follows the same cache-or-read path as executePrivacyCheck, but hands the policy to onLoaded
     * instead of checking consent.
     */
    fun loadCurrentPrivacyPolicy(onLoaded: (privacyPolicy: PrivacyPolicy) -> Unit) {
        val privacyDatabaseRef = privacyRef
        val version = currentVersion
        if (version > 0) {
            loadPrivacyPolicyVersion(version, onLoaded)
        } else {
            Timber.i("Getting current privacy policy version...")
            privacyDatabaseRef.child(CURRENT_VERSION)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onCancelled(error: DatabaseError) {
                        Timber.w(
                            "Database error while getting current privacy policy version:\n$error"
                        )
                    }

                    override fun onDataChange(snapshot: DataSnapshot) {
                        currentVersion = snapshot.getValue(Int::class.java) ?: 0
                        Timber.i("Received current privacy policy version: $currentVersion")
                        loadPrivacyPolicyVersion(currentVersion, onLoaded)
                    }
                })
        }
    }

    /**
     * Reads the node at policies/<version> under the privacy reference, for example "policies/3";
     * onLoaded is not called on a database error or when the node is absent.
     */
    fun loadPrivacyPolicyVersion(
        version: Int,
        onLoaded: (privacyPolicy: PrivacyPolicy) -> Unit
    ) {
        Timber.i("Loading privacy policy version $version...")
        privacyRef.child("$POLICIES/$version")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    Timber.w(
                        "Database error while loading privacy policy version $version:\n$error"
                    )
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    snapshot.getValue(PrivacyPolicy::class.java)?.let {
                        Timber.i(
                            "Loaded privacy policy version $version. Will ask user to consent."
                        )
                        // The version comes from the requested path rather than the stored node,
                        // so callers always get the number that was asked for.
                        it.version = version
                        onLoaded(it)
                    } ?: Timber.w("Unable to load privacy policy version $version.")
                }
            })
    }

    /**
     * Child keys under the privacy reference and within each consent record.
     */
    companion object {
        internal const val POLICIES = "policies"
        internal const val CURRENT_VERSION = "current"
        internal const val TIMESTAMP = "timestamp"
    }

}
