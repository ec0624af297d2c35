/*
 * Shadows AccountManager so that addAccount and getAuthToken reach the app's own authenticator
 * service. Each request becomes a Call. Its start method binds the authenticator, and the
 * subclass's run issues one IAccountAuthenticator call carrying the Call's response object. The
 * authenticator's answer lands in finish, which stores the result once and posts the caller's
 * callback on the Call's handler. When an activity was given, an answer carrying an intent starts
 * that intent instead of ending the Call. getAccountByTypeAndFeatures answers at once from the
 * stored accounts without binding anything.
 */
package com.cyvivia;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the system's account service, which Robolectric lacks: adding an account and
 * getting a token go to the authenticator that the app's manifest declares for the account type,
 * bound as the system binds it, and an intent it returns is started from the calling activity,
 * as AccountManager does. Accounts, user data and tokens stay in Robolectric's store.
 */
@Implements(AccountManager.class)
public class SystemAccountManager extends ShadowAccountManager {

    /**
     * The AccountManager this shadow belongs to; the constructor sets two of its private fields.
     */
    @RealObject private AccountManager realManager;

    /** The real AccountManager's own code posts its answers through these. */
    @Implementation
    @Override
    protected void __constructor__(Context context, IAccountManager service) {
        // The shadow's own set-up runs first, then the fields are set on the real object. The
        // handler is bound to the context's main looper, so answers posted through it run when the
        // test idles that looper.
        super.__constructor__(context, service);
        ReflectionHelpers.setField(realManager, "mContext", context);
        ReflectionHelpers.setField(realManager, "mMainHandler", new Handler(context.getMainLooper()));
    }

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
            String[] requiredFeatures, Bundle addAccountOptions, Activity activity,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        // A null options bundle becomes an empty one, so the authenticator never receives null
        // options.
        Bundle options = addAccountOptions == null ? new Bundle() : addAccountOptions;
        // The anonymous Call forwards the request with its shared response object. start binds the
        // authenticator and calls run on the caller's thread, then returns the same Call as the
        // future.
        return new Call(activity, callback, handler) {
            @Override
            void run(IAccountAuthenticator authenticator) throws RemoteException {
                authenticator.addAccount(response, accountType, authTokenType, requiredFeatures, options);
            }
        }.start();
    }

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType,
            Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        Bundle loginOptions = options == null ? new Bundle() : options;
        return new Call(activity, callback, handler) {
            @Override
            void run(IAccountAuthenticator authenticator) throws RemoteException {
                authenticator.getAuthToken(response, account, authTokenType, loginOptions);
            }
        }.start();
    }

    /**
     * The account of the type that the token request is for; with several, the system would let
     * the user choose, and this takes the first.
     */
    @Implementation
    protected AccountManagerFuture<Bundle> getAccountByTypeAndFeatures(String accountType,
            String[] features, AccountManagerCallback<Bundle> callback, Handler handler) {
        // With no account of the type, the bundle stays empty, and the future still finishes with
        // it rather than with an error.
        Bundle result = new Bundle();
        Account[] accounts = getAccountsByType(accountType);
        if (accounts.length > 0) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, accounts[0].name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, accounts[0].type);
        }
        // start is never called on this Call, so run does nothing and binding is skipped. finish
        // is called directly instead, so the future is already done when returned, and any
        // callback has been posted.
        Call call = new Call(null, callback, handler) {
            @Override
            void run(IAccountAuthenticator authenticator) {
            }
        };
        call.finish(result, null);
        return call;
    }

    /** Binds the service that answers android.accounts.AccountAuthenticator in the manifest. */
    private static IAccountAuthenticator bindAuthenticator() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system holds this permission when it calls an authenticator.
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // Only this package's services are queried; if the manifest declares several for the
        // action, the first is used.
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            throw new AuthenticatorException("No authenticator declared in the manifest");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        // Robolectric creates the service in-process, so onBind returns the service's local binder
        // and asInterface hands back that object without a proxy. Each Call creates a new service
        // instance.
        Service service = Robolectric.buildService(type, intent).create().get();
        return IAccountAuthenticator.Stub.asInterface(service.onBind(intent));
    }

    /**
     * One account request as a future. finish writes its fields under the object's lock, and
     * isDone and getResult read them under the same lock.
     */
    private abstract static class Call implements AccountManagerFuture<Bundle> {
        private final Activity activity;
        private final AccountManagerCallback<Bundle> callback;
        private final Handler handler;
        private Bundle result;
        private Exception error;
        private boolean done;

        /**
         * Passed to the authenticator as its reply channel. Every callback ends the Call except
         * onRequestContinued and a result that carries an intent while an activity is present.
         */
        final IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                // With an activity, a KEY_INTENT result is started from that activity and the Call
                // stays open; it finishes only when a response method is called again. Without an
                // activity, the bundle holding the intent becomes the result.
                Intent intent = value == null ? null : value.getParcelable(AccountManager.KEY_INTENT);
                if (intent != null && activity != null) {
                    activity.startActivity(intent);
                } else {
                    finish(value, null);
                }
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A cancel code gives OperationCanceledException, which getResult rethrows as it
                // is; any other code becomes AuthenticatorException.
                finish(null, errorCode == AccountManager.ERROR_CODE_CANCELED
                        ? new OperationCanceledException(errorMessage)
                        : new AuthenticatorException(errorMessage));
            }
        };

        Call(Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            this.activity = activity;
            this.callback = callback;
            // A null handler means the main looper, as AccountManager's own methods treat it, so
            // callbacks run when that looper is idled.
            this.handler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        }

        Call start() {
            try {
                // An authenticator that answers at once has already called finish before start
                // returns. A failure to bind or a RemoteException finishes the Call with that
                // exception.
                run(bindAuthenticator());
            } catch (Exception e) {
                finish(null, e);
            }
            return this;
        }

        abstract void run(IAccountAuthenticator authenticator) throws RemoteException;

        /**
         * The first answer wins: a later onResult or onError after done is ignored, so the
         * callback runs at most once.
         */
        synchronized void finish(Bundle value, Exception e) {
            if (done) {
                return;
            }
            result = value;
            error = e;
            done = true;
            if (callback != null) {
                // The callback is posted rather than run, so it runs after the caller holds the
                // future, even when finish happens inside start.
                handler.post(() -> callback.run(this));
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Cancelling has no effect; the Call ends only through the authenticator's answer or a
            // failure in start.
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public synchronized boolean isDone() {
            return done;
        }

        @Override
        public synchronized Bundle getResult() throws OperationCanceledException, AuthenticatorException {
            // This does not wait: reading before the authenticator answers throws instead of
            // blocking.
            if (!done) {
                throw new IllegalStateException("The authenticator has not answered yet");
            }
            if (error instanceof OperationCanceledException) {
                throw (OperationCanceledException) error;
            }
            // Other failures are wrapped as the cause of a new AuthenticatorException, including
            // an AuthenticatorException from onError or from a missing authenticator.
            if (error != null) {
                throw new AuthenticatorException(error);
            }
            return result;
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, AuthenticatorException {
            // The timeout is ignored, since nothing here waits; the result is either ready or
            // getResult throws.
            return getResult();
        }
    }
}
