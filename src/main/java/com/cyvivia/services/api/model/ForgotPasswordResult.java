/*
 * Plain three-way status for a forgot-password request; it carries no user data.
 */
package com.cyvivia.services.api.model;

public enum ForgotPasswordResult {
    SUCCESS, FAILED, ERROR}
