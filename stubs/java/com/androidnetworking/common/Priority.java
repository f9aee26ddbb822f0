// Stand-in for the Fast Android Networking library (not served by the registries here): request
// priority.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
