/*
 * Mutable progress holder whose total and current default to zero and can be updated after
 * construction.
 */
package com.cyvivia.domain.event

class UserDataRefreshingEvent {

    constructor(total: Int = 0, current: Int = 0) {
        this.total = total
        this.current = current
    }

    var total: Int = 0
    var current: Int = 0

}
