package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.concurrent.TaskResult;
import com.cyvivia.services.api.ServerDataDownloadService;
import com.cyvivia.services.api.controllers.web.JsonUserController;
import com.cyvivia.services.api.model.CreateAccountResult;
import com.cyvivia.services.api.model.ForgotPasswordResult;
import com.cyvivia.services.api.model.LoginResult;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilCrypto;
import com.cyvivia.util.UtilFileIO;
import com.cyvivia.util.UtilNetwork;
import com.cyvivia.util.UtilString;

import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class handles the login process for the user.
 */
public class LoginFragment extends Fragment implements LoaderManager.LoaderCallbacks<TaskResult> {
    public static final int DIALOG_LOGGING_IN = 100;

    public static final int DIALOG_LOGIN_FAILED = 101;

    public static final int DIALOG_CREATING_ACCOUNT = 102;

    public static final int DIALOG_CREATE_ACCOUNT_FAILED = 103;

    public static final int DIALOG_FORGOT_PASSWORD = 104;

    public static final int DIALOG_RESET_PASSWORD = 105;

    public static final int DIALOG_NEED_ACCOUNT = 106;

    public static final int DIALOG_REQUESTING_PASSWORD_RESET = 107;

    public static final int DIALOG_PASSWORD_RESET_REQUESTED = 108;

    public static final int DIALOG_PASSWORD_RESET_REQUEST_FAILED = 109;

    public static final int DIALOG_LOGIN_ERROR = 110;

    public static final int DIALOG_CREATE_ACCOUNT_ERROR = 111;

    public static final int DIALOG_PASSWORD_RESET_REQUEST_ERROR = 112;

    private static final int LOADER_LOGIN = 1;

    private static final int LOADER_FORGOT_PASSWORD = 3;

    private UtilAnalytics mAnalytics;

    private String mPage = UtilAnalytics.buildPageView("login");

    private EditText mEmailAddressView;

    private EditText mPasswordView;

    private Button mLoginBtn;

    private Button mCreateAccountBtn;

    private TextView mForgotPasswordView;

    private TextView mNeedAccountView;

    private CyviViaApplication mApplication;

    // ============================================================
    // Android Methods
    // ============================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);

        mEmailAddressView = (EditText)root.findViewById(R.id.email_address);
        mEmailAddressView.setText(DefaultPreferences.getLastEmail(getActivity()));

        mPasswordView = (EditText)root.findViewById(R.id.password);
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean result = false;

                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && !keyEvent.isShiftPressed()) {
                    doLoginAction();
                    result = true;
                }

                return result;
            }
        });

        mLoginBtn = (Button)root.findViewById(R.id.login_btn);
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackEvent(mPage, "buttonClick", "login", 0);
                doLoginAction();
            }
        });

        mCreateAccountBtn = (Button)root.findViewById(R.id.create_account_btn);
        mCreateAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackEvent(mPage, "buttonClick", "createAccount", 0);
                showCreateAccountDialog();
            }
        });

        mForgotPasswordView = (TextView)root.findViewById(R.id.forgot_password);
        mForgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackEvent(mPage, "buttonClick", "forgotPassword", 0);
                getActivity().showDialog(DIALOG_FORGOT_PASSWORD);
            }
        });

        mNeedAccountView = (TextView)root.findViewById(R.id.need_account);
        mNeedAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackEvent(mPage, "buttonClick", "whyNeedAccount", 0);
                getActivity().showDialog(DIALOG_NEED_ACCOUNT);
            }
        });

        // Set the default title.
        ((ActionBarActivity)getActivity()).getSupportActionBar().setTitle(R.string.activity_login_title);

        return root;
    }

    private void showCreateAccountDialog() {
        if (getFragmentManager() != null) {
            LoginFragment.CreateAccountDialogFragment.newInstance(mEmailAddressView.getText().toString(),
                    mPasswordView.getText().toString()).show(getFragmentManager(),
                    LoginFragment.CreateAccountDialogFragment.class.getName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAnalytics = UtilAnalytics.getInstance(getActivity());
        mAnalytics.trackPageView(mPage);

        mApplication = (CyviViaApplication)getActivity().getApplication();
    }

    // ============================================================
    // Helper Methods
    // ============================================================

    /**
     * Performs the login action which logs the user into the application.
     */
    private void doLoginAction() {
        if (getActivity() != null) {
            if (!UtilNetwork.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), R.string.message_no_connection, Toast.LENGTH_LONG).show();
            } else {
                if (validateEmailAddress() && validatePassword()) {
                    // Perform the actual login via the loader.
                    getLoaderManager().restartLoader(LOADER_LOGIN, null, this);
                }
            }
        }
    }

    /**
     * Validates an email address entered by the user.
     *
     * @return true if the email address passed validation, false otherwise.
     */
    private boolean validateEmailAddress() {
        boolean result = false;

        String emailAddress = mEmailAddressView.getText().toString();
        if (UtilString.isNullOrEmpty(emailAddress)) {
            mEmailAddressView.setError(getString(R.string.message_email_blank));
            mEmailAddressView.requestFocus();
        } else {
            Pattern pattern = UtilString.getValidEmailAddressPattern();
            Matcher matcher = pattern.matcher(emailAddress);
            result = matcher.matches();
            if (!result) {
                mEmailAddressView.setError(getString(R.string.message_invalid_email));
                mEmailAddressView.requestFocus();
            } else {
                // Clear any previous errors.
                mEmailAddressView.setError(null);
            }
        }

        return result;
    }

    /**
     * Validates the password entered by the user.
     *
     * @return true if the password passed validation, false otherwise.
     */
    private boolean validatePassword() {
        boolean result = false;

        String password = mPasswordView.getText().toString();
        if (UtilString.isNullOrEmpty(password)) {
            mPasswordView.setError(getString(R.string.message_password_blank));
            mPasswordView.requestFocus();
        } else {
            // Clear any previous errors.
            mPasswordView.setError(null);
            result = true;
        }

        return result;
    }

    /**
     * Gets a dialog that indicates to the user that the app is attempting to
     * log the user in.
     *
     * @return A Dialog that indicates to the user that the app is attempting to
     * log the user in.
     */
    public Dialog getLoggingInDialog() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.message_logging_in));
        progressDialog.setCancelable(false);

        return progressDialog;
    }

    /**
     * Gets a dialog that indicates to the user that the attempt to login into
     * their account failed.
     *
     * @return A Dialog that indicates to the user that the attempt to login
     * into their account failed.
     */
    public Dialog getLoginFailedDialog() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.dialog_title_error).setMessage(R.string.message_login_failed)
                .setNeutralButton(R.string.btn_text_ok, null).create();

        return dialog;
    }

    /**
     * Gets a dialog that indicates to the user that an error occurred
     * attempting to login.
     *
     * @return A Dialog that indicates to the user that an error occurred
     * attempting to login.
     */
    public Dialog getLoginErrorDialog() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.dialog_title_error).setMessage(R.string.message_login_error)
                .setNeutralButton(R.string.btn_text_ok, null).create();

        return dialog;
    }

    /**
     * Gets a dialog that indicates to the user that the app is attempting to
     * create the user's account.
     *
     * @return A Dialog that indicates to the user that the app is attempting to
     * create the user's account.
     */
    public Dialog getCreatingAccountDialog() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.message_creating_account));
        progressDialog.setCancelable(false);

        return progressDialog;
    }

    /**
     * Gets a dialog that indicates to the user that the attempt to create an
     * account failed.
     *
     * @return A Dialog that indicates to the user that the attempt to create an
     * account failed.
     */
    public Dialog getCreateAccountFailedDialog() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.dialog_title_error).setMessage(R.string.message_create_account_failed)
                .setNeutralButton(R.string.btn_text_ok, null).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (getFragmentManager() != null && getFragmentManager().findFragmentByTag(
                        LoginFragment.CreateAccountDialogFragment.class.getName()) == null) {
                    showCreateAccountDialog();
                }
            }
        });

        return dialog;
    }

    /**
     * Gets a dialog that indicates to the user that an error occurred attempt
     * to create an account.
     *
     * @return A Dialog that indicates to the user that an error occurred
     * attempt to create an account.
     */
    public Dialog getCreateAccountErrorDialog() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.dialog_title_error).setMessage(R.string.message_create_account_error)
                .setNeutralButton(R.string.btn_text_ok, null).create();

        return dialog;
    }

    /**
     * Gets a dialog that asks the user if they forgot their password.
     *
     * @return A Dialog that asks the user if they forgot their password.
     */
    public Dialog getForgotPasswordDialog() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_title_forgot_password)
                .setMessage(R.string.message_forgot_password_prompt)
                .setPositiveButton(R.string.btn_text_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().showDialog(DIALOG_RESET_PASSWORD);
                    }
                }).setNegativeButton(R.string.btn_text_no, null).create();

        return dialog;
    }

    /**
     * Gets a dialog that explains to the user why they need an account.
     *
     * @return Returns a neutral dialog that explains to the user why they need
     * an account.
     */
    public Dialog getNeedAccountDialog() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(R.string.message_why_need_account).setNeutralButton(R.string.btn_text_ok, null).create();

        return dialog;
    }

    /**
     * Gets a dialog that asks the user for their email address to reset their
     * password.
     *
     * @return A Dialog that asks the user their email address to reset their
     * password.
     */
    public Dialog getResetPasswordDialog() {
        final EditText emailAddress = new EditText(getActivity());
        emailAddress.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailAddress.setHint(R.string.hint_account_email);

        Dialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_title_reset_password)
                .setView(emailAddress).setPositiveButton(R.string.btn_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String emailAddressText = emailAddress.getText().toString();
                        if (UtilString.isNullOrEmpty(emailAddressText)) {
                            // Email address is blank.
                            Toast.makeText(getActivity(), getString(R.string.message_email_blank),
                                    Toast.LENGTH_SHORT).show();
                            getActivity().removeDialog(DIALOG_RESET_PASSWORD);
                            getActivity().showDialog(DIALOG_RESET_PASSWORD);
                        } else {
                            Pattern pattern = UtilString.getValidEmailAddressPattern();
                            Matcher matcher = pattern.matcher(emailAddressText);
                            if (!matcher.matches()) {
                                // Email address is invalid. Display message before
                                // showing the enter email address dialog again.
                                Toast.makeText(getActivity(), getString(R.string.message_invalid_email),
                                        Toast.LENGTH_SHORT).show();
                                getActivity().removeDialog(DIALOG_RESET_PASSWORD);
                                getActivity().showDialog(DIALOG_RESET_PASSWORD);
                            } else {
                                getActivity().removeDialog(DIALOG_RESET_PASSWORD);

                                if (!UtilNetwork.isNetworkAvailable(getActivity())) {
                                    Toast.makeText(getActivity(), R.string.message_no_connection, Toast.LENGTH_LONG)
                                            .show();
                                } else {
                                    // Send the request to the server via the loader.
                                    Bundle args = new Bundle();
                                    args.putString("email", emailAddress.getText().toString());
                                    getLoaderManager().restartLoader(LOADER_FORGOT_PASSWORD, args,
                                            LoginFragment.this);
                                }
                            }
                        }
                    }
                }).setNegativeButton(R.string.btn_text_cancel, null).create();

        return dialog;
    }

    /**
     * Gets a dialog that indicates to the user that the app is attempting to
     * request a password reset from the server.
     *
     * @return A Dialog that indicates to the user that the app is attempting to
     * request a password reset from the server.
     */
    public Dialog getRequestingPasswordResetDialog() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.message_requesting_password_reset));
        progressDialog.setCancelable(false);

        return progressDialog;
    }

    /**
     * Gets a dialog that indicates to the user that the request for a password
     * reset failed.
     *
     * @return A Dialog that indicates to the user that the request for a
     * password reset failed.
     */
    public Dialog getPasswordResetFailed() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.dialog_title_error).setMessage(R.string.message_password_reset_failed)
                .setNeutralButton(R.string.btn_text_ok, null).create();

        return dialog;
    }

    /**
     * Gets a dialog that indicates to the user that an error occurred
     * requesting a password reset.
     *
     * @return A Dialog that indicates to the user that an error occurred
     * requesting a password reset.
     */
    public Dialog getPasswordResetErrorDialog() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.dialog_title_error).setMessage(R.string.message_password_reset_error)
                .setNeutralButton(R.string.btn_text_ok, null).create();

        return dialog;
    }

    /**
     * Gets a dialog that indicates to the user that their request for a
     * password reset was received.
     *
     * @return A Dialog that indicates to the user that their request for a
     * password reset was received.
     */
    public Dialog getPasswordResetRequestedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(R.string.dialog_title_request_received);

        ScrollView scroll = new ScrollView(getActivity());
        scroll.setPadding(20, 20, 20, 20);

        TextView dialogMessageView = new TextView(getActivity());
        dialogMessageView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
        dialogMessageView.setText(R.string.message_password_reset_requested);
        Linkify.addLinks(dialogMessageView, Linkify.EMAIL_ADDRESSES);
        scroll.addView(dialogMessageView);
        builder.setView(scroll);

        builder.setNeutralButton(R.string.btn_text_ok, null);

        return builder.create();
    }

    // ============================================================
    // Loader Methods
    // ============================================================

    @Override
    public Loader<TaskResult> onCreateLoader(int id, Bundle args) {
        AsyncTaskLoader<TaskResult> loader = null;

        switch (id) {
            case LOADER_LOGIN:
                getActivity().showDialog(DIALOG_LOGGING_IN);
                loader = new LoginLoader(getActivity(), mEmailAddressView.getText().toString(), UtilCrypto
                        .buildMd5Hash(mPasswordView.getText().toString().trim()));
                break;
            case LOADER_FORGOT_PASSWORD:
                getActivity().showDialog(DIALOG_REQUESTING_PASSWORD_RESET);
                loader = new ForgotPasswordLoader(getActivity(), args.getString("email"));
                break;
            default:
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResult> loader, TaskResult result) {
        switch (loader.getId()) {
            case LOADER_LOGIN:
                // Dismiss the logging in dialog.
                getActivity().removeDialog(DIALOG_LOGGING_IN);

                try {
                    LoginResult loginResult = (LoginResult)result.get();
                    switch (loginResult.getResult()) {
                        case SUCCESS:
                            // Store the latest e-mail so it can be used to pre-populate the
                            // login screen.
                            DefaultPreferences.setLastEmail(getActivity(), mEmailAddressView.getText().toString());
                            DefaultPreferences.setCurrentVersion(getActivity(), mApplication.getVersion());

                            // Refresh local data from the server.
                            ServerDataDownloadService.syncFavoritesInBackground(getActivity());
                            ServerDataDownloadService.syncTaggedSeriesInBackground(getActivity());
                            ServerDataDownloadService.syncTagsInBackground(getActivity());
                            ServerDataDownloadService.syncEpisodesForAllUsersOutOfDateShowsInBackground(getActivity());

                            // Update all widgets.
                            CyviViaApplication.updateAllWidgets(getActivity());

                            // Check the users license now.
                            DefaultPreferences.setKeyLastChecked(getActivity(), 0L);
                            CyviViaApplication.doLicenseCheck(getActivity());

                            mAnalytics.trackEvent(mPage, "login", "success", 0);
                            ((BaseActivity)getActivity()).getActivityHelper().goToHome();
                            break;
                        case FAILED:
                            mAnalytics.trackEvent(mPage, "login", "failed", 0);
                            getActivity().showDialog(DIALOG_LOGIN_FAILED);
                            break;
                        case ERROR:
                            mAnalytics.trackEvent(mPage, "login", "error", 0);
                            getActivity().showDialog(DIALOG_LOGIN_ERROR);
                            break;
                        default:
                            // Do nothing. Should never get here.
                            break;
                    }
                } catch (ExecutionException ee) {
                    getActivity().showDialog(DIALOG_LOGIN_ERROR);
                }
                break;
            case LOADER_FORGOT_PASSWORD:
                // Dismiss the requesting password change dialog.
                getActivity().removeDialog(DIALOG_REQUESTING_PASSWORD_RESET);

                try {
                    ForgotPasswordResult forgotPasswordResult = (ForgotPasswordResult)result.get();
                    switch (forgotPasswordResult) {
                        case SUCCESS:
                            mAnalytics.trackEvent(mPage, "forgotPassword", "success", 0);
                            getActivity().showDialog(DIALOG_PASSWORD_RESET_REQUESTED);
                            break;
                        case FAILED:
                            mAnalytics.trackEvent(mPage, "forgotPassword", "failed", 0);
                            getActivity().showDialog(DIALOG_PASSWORD_RESET_REQUEST_FAILED);
                            break;
                        case ERROR:
                            mAnalytics.trackEvent(mPage, "forgotPassword", "error", 0);
                            getActivity().showDialog(DIALOG_PASSWORD_RESET_REQUEST_ERROR);
                            break;
                        default:
                            // Should never get here.
                            break;
                    }
                } catch (ExecutionException ee) {
                    getActivity().showDialog(DIALOG_PASSWORD_RESET_REQUEST_ERROR);
                }

                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<TaskResult> loader) {
    }

    // ============================================================
    // Classes
    // ============================================================

    /**
     * Loader that logs the user in and restores their settings.
     */
    private static class LoginLoader extends AsyncTaskLoader<TaskResult> {
        private String mEmail;

        private String mPassword;

        private LoginLoader(Context context, String email, String password) {
            super(context);
            mEmail = email;
            mPassword = password;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            forceLoad();
        }

        @Override
        public TaskResult loadInBackground() {
            LoginResult result = new JsonUserController().login(getContext(), mEmail, mPassword);

            /*
             * Apply the XML so that the user's favorites and config settings can
             * be restored.
             */
            if (UtilString.isNotEmpty(result.getShowPrefsXml())) {
                UtilFileIO.restoreSharedPrefs(getContext(), "com.cyvivia_show_preferences", result
                        .getShowPrefsXml());
            }

            if (UtilString.isNotEmpty(result.getUserPrefsXml())) {
                UtilFileIO.restoreSharedPrefs(getContext(), "com.cyvivia_user_preferences", result
                        .getUserPrefsXml());
            }

            /*
             * Set the UserId and ApiKey fields within the DefaultPreferences file
             * just to make sure that these values were persisted.
             */
            if (UtilString.isNotEmpty(result.getUserId()))
                DefaultPreferences.setUserId(getContext(), result.getUserId());
            if (UtilString.isNotEmpty(result.getApiKey()))
                DefaultPreferences.setApiKey(getContext(), result.getApiKey());

            DefaultPreferences.setIsAdmin(getContext(), result.isAdmin());

            return TaskResult.success(result);
        }
    }

    /**
     * A dialog fragment for the create account.
     */
    public static class CreateAccountDialogFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<TaskResult> {
        private static final String EXTRA_EMAIL = "email";

        private static final String EXTRA_PASSWORD = "password";

        private static final int LOADER_CREATE_ACCOUNT = 2;

        private UtilAnalytics mAnalytics;

        private String mPage = UtilAnalytics.buildPageView("login");

        private EditText mEmailAddressView;

        private EditText mPasswordView;

        private EditText mConfirmPasswordView;

        private Button mOkBtn;

        private Button mCancelBtn;

        public static CreateAccountDialogFragment newInstance(String email, String password) {
            CreateAccountDialogFragment frag = new CreateAccountDialogFragment();
            Bundle args = new Bundle();
            args.putString(EXTRA_EMAIL, email);
            args.putString(EXTRA_PASSWORD, password);
            frag.setArguments(args);

            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            mAnalytics = UtilAnalytics.getInstance(getActivity());

            // Setup our view.
            View root = LayoutInflater.from(getActivity()).inflate(R.layout.create_account, null);

            mEmailAddressView = (EditText)root.findViewById(R.id.email_address);
            mPasswordView = (EditText)root.findViewById(R.id.password);
            mConfirmPasswordView = (EditText)root.findViewById(R.id.confirm_password);

            mOkBtn = (Button)root.findViewById(R.id.ok_btn);
            mOkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doCreateAccountAction();
                }
            });

            mCancelBtn = (Button)root.findViewById(R.id.cancel_btn);
            mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            Dialog dialog = new Dialog(getActivity());
            dialog.setTitle(R.string.activity_create_account_title);
            dialog.setContentView(root);

            if (getArguments() != null) {
                mEmailAddressView.setText(getArguments().getString(LoginFragment.CreateAccountDialogFragment.EXTRA_EMAIL));
                mPasswordView.setText(getArguments().getString(LoginFragment.CreateAccountDialogFragment.EXTRA_PASSWORD));
            }

            return dialog;
        }

        /**
         * Validates the input and performs the create account process when the Ok
         * button is clicked.
         */
        private void doCreateAccountAction() {
            if (getActivity() != null) {
                if (!UtilNetwork.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.message_no_connection, Toast.LENGTH_LONG).show();
                } else {
                    if (validateEmailAddress() && validatePasswords()) {
                        getLoaderManager().restartLoader(LOADER_CREATE_ACCOUNT, null, this);
                    }
                }
            }
        }

        /**
         * Validates the email address entered.
         *
         * @return true if the email address entered in the view is valid, false
         * otherwise.
         */
        private boolean validateEmailAddress() {
            boolean result = false;

            String emailAddress = mEmailAddressView.getText().toString();
            if (UtilString.isNullOrEmpty(emailAddress)) {
                mEmailAddressView.setError(getString(R.string.message_email_blank));
                mEmailAddressView.requestFocus();
            } else {
                Pattern pattern = UtilString.getValidEmailAddressPattern();
                Matcher matcher = pattern.matcher(emailAddress);
                result = matcher.matches();
                if (!result) {
                    mEmailAddressView.setError(getString(R.string.message_invalid_email));
                    mEmailAddressView.requestFocus();
                } else {
                    // Clear any previous errors.
                    mEmailAddressView.setError(null);
                }
            }

            return result;
        }

        /**
         * Validates the password and confirm password entered.
         *
         * @return true if the password and confirm password entered in the view were
         * valid, false otherwise.
         */
        private boolean validatePasswords() {
            boolean result = false;

            // Validate the password they entered.
            String password = mPasswordView.getText().toString();
            if (UtilString.isNullOrEmpty(password)) {
                mPasswordView.setError(getString(R.string.message_password_blank));
                mPasswordView.requestFocus();
            } else {
                // Clear any previous errors.
                mPasswordView.setError(null);

                // Validate the confirm password they entered.
                String confirmPassword = mConfirmPasswordView.getText().toString();
                if (UtilString.isNullOrEmpty(confirmPassword)) {
                    mConfirmPasswordView.setError(getString(R.string.message_password_blank));
                    mConfirmPasswordView.requestFocus();
                } else {
                    // Clear any previous errors.
                    mConfirmPasswordView.setError(null);

                    // Validate the passwords match.
                    if (!confirmPassword.equals(password)) {
                        mConfirmPasswordView.setError(getString(R.string.message_passwords_different));
                        mConfirmPasswordView.requestFocus();
                    } else {
                        // Clear any previous errors.
                        mConfirmPasswordView.setError(null);

                        result = true;
                    }
                }
            }

            return result;
        }

        @Override
        public Loader<TaskResult> onCreateLoader(int loaderId, Bundle args) {
            AsyncTaskLoader<TaskResult> loader = null;

            switch (loaderId) {
                case LOADER_CREATE_ACCOUNT:
                    getActivity().showDialog(DIALOG_CREATING_ACCOUNT);
                    loader = new CreateAccountLoader(getActivity(), mEmailAddressView.getText().toString(), UtilCrypto
                            .buildMd5Hash(mPasswordView.getText().toString().trim()));
                    break;
            }

            return loader;
        }

        @Override
        public void onLoadFinished(Loader<TaskResult> loader, TaskResult result) {
            switch (loader.getId()) {
                case LOADER_CREATE_ACCOUNT:
                    getActivity().removeDialog(DIALOG_CREATING_ACCOUNT);

                    try {
                        CreateAccountResult createAccountResult = (CreateAccountResult)result.get();
                        switch (createAccountResult.getResult()) {
                            case SUCCESS:
                                mAnalytics.trackEvent(mPage, "createAccount", "success", 0);

                                // Store the latest e-mail so it can be used to pre-populate the
                                // login screen.
                                DefaultPreferences.setLastEmail(getActivity(), mEmailAddressView.getText().toString());

                                // Update all widgets.
                                CyviViaApplication.updateAllWidgets(getActivity());

                                // Perform the license check now.
                                DefaultPreferences.setKeyLastChecked(getActivity(), 0L);
                                CyviViaApplication.doLicenseCheck(getActivity());

                                ((BaseActivity)getActivity()).getActivityHelper().goToHome();

                                // Dismiss this dialog fragment.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CreateAccountDialogFragment.this.dismiss();
                                    }
                                });
                                break;
                            case FAILURE:
                                mAnalytics.trackEvent(mPage, "createAccount", "failed", 0);
                                getActivity().showDialog(DIALOG_CREATE_ACCOUNT_FAILED);
                                break;
                            case ERROR:
                                getActivity().showDialog(DIALOG_CREATE_ACCOUNT_ERROR);
                                break;
                            default:
                                // Do nothing.
                                break;
                        }
                    } catch (ExecutionException ee) {
                        getActivity().showDialog(DIALOG_CREATE_ACCOUNT_ERROR);
                    }

                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<TaskResult> loader) {
        }

        /**
         * Loader that creates the user's account on the server.
         */
        private static class CreateAccountLoader extends AsyncTaskLoader<TaskResult> {
            private String mEmail;

            private String mPassword;

            private CreateAccountLoader(Context context, String email, String password) {
                super(context);
                mEmail = email;
                mPassword = password;
            }

            @Override
            protected void onStartLoading() {
                super.onStartLoading();
                forceLoad();
            }

            @Override
            public TaskResult loadInBackground() {
                CreateAccountResult result = new JsonUserController().create(getContext(), mEmail, mPassword);

                /*
                 * Set the UserId and ApiKey fields within the DefaultPreferences file
                 * just to make sure that these values were persisted
                 */
                if (UtilString.isNotEmpty(result.getUserId()))
                    DefaultPreferences.setUserId(getContext(), result.getUserId());
                if (UtilString.isNotEmpty(result.getApiKey()))
                    DefaultPreferences.setApiKey(getContext(), result.getApiKey());

                return TaskResult.success(result);
            }
        }
    }

    /**
     * Loader that requests a password reset from the server.
     */
    private static class ForgotPasswordLoader extends AsyncTaskLoader<TaskResult> {
        private String mEmail;

        public ForgotPasswordLoader(Context context, String email) {
            super(context);
            mEmail = email;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            forceLoad();
        }

        @Override
        public TaskResult loadInBackground() {
            ForgotPasswordResult result = new JsonUserController().forgotPassword(getContext(), mEmail);

            return TaskResult.success(result);
        }
    }
}
