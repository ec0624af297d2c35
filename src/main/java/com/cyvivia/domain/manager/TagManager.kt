/*
 * Keeps the local tag store in step with tag changes made through the API here and with tag
 * messages arriving on the Firebase event stream. Local calls go to the API first, then save or
 * delete in the database, then post an EventBus event and a matching Firebase event. Remote
 * messages are only applied to the database and the EventBus. initialize must run before remote
 * messages are handled.
 */
package com.cyvivia.domain.manager

import com.cyvivia.core.extensions.string.fromPipedString
import com.cyvivia.core.extensions.string.isDigitsOnly
import com.cyvivia.data.api.client.TVSFApiClient
import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.domain.event.TagCreatedEvent
import com.cyvivia.domain.event.TagDeletedEvent
import com.cyvivia.domain.event.TagUpdatedEvent
import com.cyvivia.firebase.event.FirebaseEventManager
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

@Singleton
class TagManager @Inject constructor(
    private val firebaseEventManager: FirebaseEventManager,
    private val database: TVSFDatabase,
    private val apiClient: TVSFApiClient,
    private val eventBus: EventBus
) {
    /**
     * Holds the three Firebase listeners; stays null until initialize runs.
     */
    private var subscriptions: CompositeSubscription? = null

    fun initialize() {
        // Cancelling earlier listeners stops a second initialize call from handling each message
        // twice.
        subscriptions?.unsubscribe()

        subscriptions = CompositeSubscription()

        // Only parsed payloads of exactly three parts with an all-digit first part get through;
        // for example ["12", "Drama", "red"] becomes Tag(12, "Drama", "red"). An error that
        // reaches subscribe ends this stream until initialize runs again.
        subscriptions?.add(
            firebaseEventManager.eventObservable
                .filter { it.event == "tag_created" }
                .flatMap { Observable.just(it.data.fromPipedString()) }
                .filter { it.size == 3 && it[0].isDigitsOnly() }
                .flatMap { saveTag(Tag(it[0].toLong(), it[1], it[2])) }
                .subscribe(
                    { Timber.d("Tag created.") },
                    { Timber.w(it, "An error occurred while saving created tag.") }
                )
        )

        // Handled exactly like tag_created, through the same save call.
        subscriptions?.add(
            firebaseEventManager.eventObservable
                .filter { it.event == "tag_updated" }
                .flatMap { Observable.just(it.data.fromPipedString()) }
                .filter { it.size == 3 && it[0].isDigitsOnly() }
                .flatMap { saveTag(Tag(it[0].toLong(), it[1], it[2])) }
                .subscribe(
                    { Timber.d("Tag updated.") },
                    { Timber.w(it, "An error occurred while saving updated tag.") }
                )
        )

        // The payload is the bare id; synced is true, so the deletion is not posted back to
        // Firebase.
        subscriptions?.add(
            firebaseEventManager.eventObservable
                .filter { it.event == "tag_deleted" }
                .filter { it.data.isDigitsOnly() }
                .flatMap { Observable.just(it.data.toLong()) }
                .flatMap { deleteTag(it, true, true) }
                .subscribe(
                    { Timber.d("Tag deleted.") },
                    { Timber.w(it, "An error occurred while deleting tag.") }
                )
        )
    }

    fun createTag(tag: String, color: String): Observable<Tag> {
        // The first element of the API response is used as the new id, while the name and color
        // are the caller's values.
        return apiClient.tagService.createTag(tag, color)
            .flatMap { saveTag(Tag(it[0].toLong(), tag, color)) }
            .doOnNext {
                // Events go out only after the local save emits.
                eventBus.post(TagCreatedEvent(it))
                firebaseEventManager.postTagCreatedEvent(it.id, it.tag, it.color)
            }
    }

    fun updateTag(tagId: Long, tag: String, color: String): Observable<Tag> {
        return apiClient.tagService.updateTag(tagId, tag, color)
            .flatMap { saveTag(Tag(tagId, tag, color)) }
            .doOnNext {
                eventBus.post(TagUpdatedEvent(it))
                firebaseEventManager.postTagUpdatedEvent(tagId, tag, color)
            }
    }

    /**
     * Passes synced as false, so a Firebase deletion event is posted.
     */
    fun deleteTag(tagId: Long): Observable<Void> = deleteTag(tagId, false, false)

    private fun saveTag(tag: Tag): Observable<Tag> {
        return database.tagDao.save(tag)
    }

    private fun deleteTag(tagId: Long, delete: Boolean, synced: Boolean): Observable<Void> {
        return database.tagDao.delete(tagId, delete, synced)
            .doOnNext {
                // Removes the show and episode links for the tag once the tag row's delete emits.
                database.showTagDao.deleteAllForTag(tagId)
                database.episodeTagDao.deleteAllForTag(tagId)

                eventBus.post(TagDeletedEvent(tagId, synced))

                if (!synced) {
                    firebaseEventManager.postTagDeletedEvent(tagId)
                }
            }
            .flatMap { Observable.just(null) }
    }
}
