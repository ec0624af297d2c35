package com.cyvivia.integration.service;

import android.app.IntentService;
import android.content.Intent;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.integration.SocialMediaIntegration;
import com.cyvivia.integration.intent.SocialMediaUpdateIntent.SocialMediaUpdateIntentEnum;
import com.cyvivia.log.MLog;

import java.util.List;

/**
 * Posts the favourites and watched episodes that a SocialMediaUpdateIntent carries to each of
 * the application's social integrations, one intent at a time off the main thread. A failing
 * integration does not stop the others.
 */
public class SocialMediaUpdateIntentService extends IntentService {

    public SocialMediaUpdateIntentService() {
        super(SocialMediaUpdateIntentService.class.getSimpleName());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        List<String> favorited = (List<String>) intent.getSerializableExtra(SocialMediaUpdateIntentEnum.SERIES_FAVORITED.name());
        List<String> watched = (List<String>) intent.getSerializableExtra(SocialMediaUpdateIntentEnum.EPISODES_WATCHED.name());
        for (SocialMediaIntegration<?> integration : ((CyviViaApplication) getApplication()).getSocialMediaIntegrations()) {
            try {
                if (favorited != null) {
                    for (String seriesId : favorited) integration.postFavAdded(this, seriesId);
                }
                if (watched != null) {
                    for (String episodeId : watched) integration.postEpisodeWatched(this, episodeId);
                }
            } catch (RuntimeException e) {
                MLog.error(SocialMediaUpdateIntentService.class, "A social media update failed", e);
            }
        }
    }
}
