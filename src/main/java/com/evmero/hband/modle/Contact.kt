/*
 * Mutable record of a contact's id, nickname and phone number, all nullable.
 */
package com.evmero.hband.modle

class Contact(var contactId: Int?, var nickname: String?, var tel: String?) {

    override fun toString(): String {
        return "Contact(contactId=$contactId, nickname=$nickname, tel=$tel)"
    }
}
