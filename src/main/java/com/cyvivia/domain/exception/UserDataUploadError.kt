/*
 * Declares an unchecked exception that carries no message or cause.
 */
package com.cyvivia.domain.exception

class UserDataUploadError : RuntimeException()
