// Stand-in for the e-learning collection SDK's result of an add or delete.
package com.nd.ele.collection.data;

public class ResultEntry {
    private boolean success;
    private long collectionId;
    private String message;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public long getCollectionId() { return collectionId; }
    public void setCollectionId(long collectionId) { this.collectionId = collectionId; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
