/*
 * Plain state holder for one account's paging and refresh status: current and total page numbers,
 * a progress value, loaded and refreshing flags, and an account name. Setters exist only for the
 * page numbers and the refreshing flag.
 */
package com.hikvision.minerva.c_ym_basiclib.repository.bean;

public class AccountState {

    private int currentPage;
    private float progress;
    private boolean loaded = false;
    private boolean refreshing = false;
    private String accountName;
    public int getCurrentPage() {
        return currentPage;
    }
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * Nothing here checks currentPage against this value.
     */
    private int totalPages;
    public int getTotalPages() {
        return totalPages;
    }
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
