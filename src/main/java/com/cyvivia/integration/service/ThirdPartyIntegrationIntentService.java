/*
 * Reads up to six extras from the intent: lists of episode and show ids, watched and unwatched,
 * plus maps from show id to season lists. It then replays every entry against each integration in
 * turn. IntentService queues incoming intents and handles them one after another on a single
 * worker thread, so calls here may block.
 */
package com.cyvivia.integration.service;

import android.app.IntentService;
import android.content.Intent;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.integration.ThirdPartyIntegration;
import com.cyvivia.integration.intent.ThirdPartyIntegrationIntent.ThirdPartyIntegrationIntentEnum;
import com.cyvivia.log.MLog;

import java.util.List;
import java.util.Map;

/**
 * Hands the watched and unwatched changes that a ThirdPartyIntegrationIntent carries to each of
 * the application's third-party integrations, off the main thread. A failing integration does
 * not stop the others.
 */
public class ThirdPartyIntegrationIntentService extends IntentService {

    public ThirdPartyIntegrationIntentService() {
        // IntentService uses the name given to the superclass for its worker thread.
        super(ThirdPartyIntegrationIntentService.class.getSimpleName());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        // The system can hand a restarted service a null intent, which carries nothing to send.
        if (intent == null) return;
        // An extra that was never set comes back as null, and its step below is skipped.
        List<String> episodesWatched = (List<String>) intent.getSerializableExtra(ThirdPartyIntegrationIntentEnum.EPISODES_WATCHED.name());
        List<String> episodesUnwatched = (List<String>) intent.getSerializableExtra(ThirdPartyIntegrationIntentEnum.EPISODES_UNWATCHED.name());
        List<String> showsWatched = (List<String>) intent.getSerializableExtra(ThirdPartyIntegrationIntentEnum.SHOWS_WATCHED.name());
        List<String> showsUnwatched = (List<String>) intent.getSerializableExtra(ThirdPartyIntegrationIntentEnum.SHOWS_UNWATCHED.name());
        Map<String, List<String>> seasonsWatched = (Map<String, List<String>>) intent.getSerializableExtra(ThirdPartyIntegrationIntentEnum.SEASONS_WATCHED.name());
        Map<String, List<String>> seasonsUnwatched = (Map<String, List<String>>) intent.getSerializableExtra(ThirdPartyIntegrationIntentEnum.SEASONS_UNWATCHED.name());

        // Within one integration the order is fixed: episodes, then shows, then seasons, each
        // watched before unwatched. A RuntimeException from any call drops the rest of that
        // integration's updates, and the loop moves on to the next integration.
        for (ThirdPartyIntegration integration : ((CyviViaApplication) getApplication()).getThirdPartyIntegrations()) {
            try {
                if (episodesWatched != null) for (String id : episodesWatched) integration.markEpisodeWatched(this, id);
                if (episodesUnwatched != null) for (String id : episodesUnwatched) integration.markEpisodeUnwatched(this, id);
                if (showsWatched != null) for (String id : showsWatched) integration.markShowWatched(this, id);
                if (showsUnwatched != null) for (String id : showsUnwatched) integration.markShowUnwatched(this, id);
                if (seasonsWatched != null) {
                    // Each map entry is one show, and every season in its list becomes a separate
                    // call, so an entry "12" -> ["1","2"] makes two calls for show 12.
                    for (Map.Entry<String, List<String>> show : seasonsWatched.entrySet()) {
                        for (String season : show.getValue()) integration.markSeasonWatched(this, show.getKey(), season);
                    }
                }
                if (seasonsUnwatched != null) {
                    for (Map.Entry<String, List<String>> show : seasonsUnwatched.entrySet()) {
                        for (String season : show.getValue()) integration.markSeasonUnwatched(this, show.getKey(), season);
                    }
                }
            } catch (RuntimeException e) {
                MLog.error(ThirdPartyIntegrationIntentService.class, "A third-party update failed", e);
            }
        }
    }
}
