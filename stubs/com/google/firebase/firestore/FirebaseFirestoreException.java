// Stand-in for the Cloud Firestore client: an error handed to a snapshot listener.
package com.google.firebase.firestore;

/**
 * No message or error code here, unlike the client's getCode().
 */
public class FirebaseFirestoreException extends Exception {
}
