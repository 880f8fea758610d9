// Stand-in for the template engine's NodeEvent (not served): the event a template node fires.
package com.tuya.android.mist.flex.event;

public class NodeEvent {
}
