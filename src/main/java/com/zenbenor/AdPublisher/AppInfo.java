/*
 * Holds one advertised app record tied to the AdsService passed at construction. The record covers
 * package and display names, version, category, description, download and icon links, a title, and
 * a start and end time. The package name, app name and times are private with accessors. The other
 * text fields are package-visible, so classes in this package read them directly after the setters
 * fill them.
 */
package com.zenbenor.AdPublisher;

public final class AppInfo {
    private String packageName;

    private String appName;

    String versionName;

    String category;

    String description;

    private long startTime;

    private long endTime;

    String url;

    String iconUrl;

    String title;

    private AdsService service;

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    /**
     * Only the service is set here; the strings stay null and the times stay 0 until their setters
     * run.
     */
    public AppInfo(AdsService service) {
        this.service = service;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
