package com.talvetra.moarch.account;

/**
 * One account of the account SDK as app.account.store.AccountStore keeps it; the store hands it
 * around whole and reads none of its members.
 */
public class AccountUser {
}
