/*
 * Parses applicator text replies in one of two modes, fixed by the constructor. In mode 0 it
 * matches "adc#" followed by three digits, converts the reading to a battery percentage with a
 * piecewise-linear table and reports it to the device. In mode 1 it matches "name#number" counters
 * and copies each one to the device. On the Total counter it broadcasts when the total changed
 * and, once all four other counters have been seen, writes the total and the Service count into
 * the owner's info. The five Object fields hold IntRange bounds in mode 0 and are reused in mode 1
 * for the owner and the last counter values.
 */
package ble.drugapplicator;

import parser.PatternParser;


import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import device.session.DeviceInfo;
import device.session.OwnerRef;

import kotlin.ranges.IntRange;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import android.content.Intent;

import io.sentry.android.core.SentryLogcatAdapter;

public final class BatteryCounterParser extends PatternParser {
    public final int mode;
    public final IdalDevice applicator;
    public final Object fullRange;
    public Object midRange;
    public Object lowRange;
    public Object criticalRange;
    public Object emptyRange;

    // mode=0 → battery voltage parser, mode=1 → counter parser
    public BatteryCounterParser(IdalDevice device) {
        super(new Regex("^adc#(\\d{3})$"));
        this.mode = 0;
        this.applicator = device;
        // Adjacent ranges share endpoints (647, 630, 615, 595). voltageToPercent tests full, mid,
        // low and critical in that order, so a shared endpoint falls in the higher band.
        this.fullRange     = new IntRange(647, 750);
        this.midRange      = new IntRange(630, 647);
        this.lowRange      = new IntRange(615, 630);
        this.criticalRange = new IntRange(595, 615);
        this.emptyRange    = new IntRange(550, 595);
    }

    public BatteryCounterParser(IdalDevice idalDevice, OwnerRef owner) {
        // Mode 1 stores the owner in fullRange and uses the other range fields as Integer slots
        // for the Day, Service, Bottle1 and Bottle2 counters, each null until seen.
        super(new Regex("^([^#]+)#(\\d+)$"));
        this.mode = 1;
        this.applicator = idalDevice;
        this.fullRange = owner;
    }

    @Override
    public final void onMatch(MatchResult match) {
        switch (this.mode) {
            case 0:
                // \d{3} makes the group exactly three digits, so the parsed value lies from 0 to
                // 999. Values outside 450 to 800 are logged and ignored.
                int notify = Integer.parseInt((String) ((java.util.List) match.getGroupValues()).get(1));
                if (450 <= notify && notify < 801) {
                    Number voltageToPercent = voltageToPercent(notify);
                    if (voltageToPercent != null) {
                        int intValue = voltageToPercent.intValue();
                        // The percentage is at most 100, so the byte cast keeps it unchanged.
                        IdalDevice.notifyBattery(this.applicator, (byte) intValue);
                        return;
                    }
                    return;
                } else {
                    SentryLogcatAdapter.w("IDAL", "Unexpected value for battery voltage: " + notify);
                    return;
                }
            default:
                IdalDevice idalDevice = this.applicator;
                String str = (String) ((java.util.List) match.getGroupValues()).get(1);
                // The second group is any run of digits; a run beyond int range makes parseInt
                // throw NumberFormatException.
                int value = Integer.parseInt((String) ((java.util.List) match.getGroupValues()).get(2));
                boolean changed = false;
                // Unknown names are ignored. Each known counter is kept in its field slot and
                // copied to the device; for example, "Day#12" sets midRange and totalRinses to 12.
                switch (str) {
                    case "Bottle1":
                        this.criticalRange = value;
                        idalDevice.totalRestarts = (Integer) value;
                        break;
                    case "Bottle2":
                        this.emptyRange = value;
                        idalDevice.totalCounterH = (Integer) value;
                        break;
                    case "Day":
                        this.midRange = value;
                        idalDevice.totalRinses = (Integer) value;
                        break;
                    case "Service":
                        this.lowRange = value;
                        idalDevice.lastCounter = (Integer) value;
                        break;
                    case "Total":
                        Integer num = idalDevice.totalShots;
                        // changed is true when the total was unknown or differs, for example 100
                        // followed by "Total#101". The same total again sends no broadcast.
                        if (num == null || num != value) {
                            changed = true;
                        }
                        idalDevice.totalShots = (Integer) value;
                        SessionInfo session = idalDevice.session;
                        idalDevice.lastShotCount = session != null ? session.shotCount : null;
                        // all counters must be known before the owner's info is updated
                        if ((Integer) this.midRange != null) {
                            Integer serviceCount = (Integer) this.lowRange;
                            if (serviceCount != null && (Integer) this.criticalRange != null
                                    && (Integer) this.emptyRange != null) {
                                // owner may be null. When it is set, its info gets the total and
                                // the Service count and is marked not dirty.
                                OwnerRef owner = (OwnerRef) this.fullRange;
                                if (owner != null) {
                                    Integer total = value;
                                    DeviceInfo info = owner.owner;
                                    info.pigId = total;
                                    info.pigIdFallback = serviceCount;
                                    info.dirty = false;
                                }
                            }
                        }
                        break;
                }
                if (changed) {
                    idalDevice.broadcaster.sendBroadcast(new Intent("nl.leeo.idal.action.COUNTERS_CHANGED"));
                    return;
                }
                return;
        }
    }

    /**
     * Maps a battery voltage onto a 0-100 percentage, piecewise linear over the voltage ranges.
     */
    public Integer voltageToPercent(int voltage) {
        if (450 <= voltage && voltage < 801) {
            IntRange emptyBounds = (IntRange) this.emptyRange;
            IntRange fullBounds = (IntRange) this.fullRange;
            // The band is chosen from the voltage clamped to 550..750, but each formula uses the
            // raw voltage. The final clamp to 0..100 absorbs any overshoot.
            int clamped = RangesKt.coerceIn(voltage, new IntRange(emptyBounds.getFirst(), fullBounds.getLast()));
            double percent;
            if (clamped <= fullBounds.getLast() && fullBounds.getFirst() <= clamped) {
                // Full band: 650 gives 20/103*3+80 = 80.58, rounded to 81. 780 is clamped into
                // this band, gives about 105.8 and ends as 100.
                percent = 20.0 / (fullBounds.getLast() - fullBounds.getFirst()) * (voltage - fullBounds.getFirst()) + 80;
            } else {
                IntRange midBounds = (IntRange) this.midRange;
                if (clamped <= midBounds.getLast() && midBounds.getFirst() <= clamped) {
                    percent = 30.0 / (midBounds.getLast() - midBounds.getFirst()) * (voltage - midBounds.getFirst()) + 50;
                } else {
                    IntRange lowBounds = (IntRange) this.lowRange;
                    if (clamped <= lowBounds.getLast() && lowBounds.getFirst() <= clamped) {
                        // Low band: 620 gives 30/15*5+20 = 30.
                        percent = 30.0 / (lowBounds.getLast() - lowBounds.getFirst()) * (voltage - lowBounds.getFirst()) + 20;
                    } else {
                        IntRange criticalBounds = (IntRange) this.criticalRange;
                        if (clamped > criticalBounds.getLast() || criticalBounds.getFirst() > clamped) {
                            // Reached for clamped values below 595. 560 gives 10/45*10 = 2.2,
                            // rounded to 2, and 500 gives about -11.1, clamped to 0.
                            percent = 10.0 / (emptyBounds.getLast() - emptyBounds.getFirst()) * (double) (voltage - 550);
                        } else {
                            percent = 10.0 / (criticalBounds.getLast() - criticalBounds.getFirst()) * (voltage - criticalBounds.getFirst()) + 10;
                        }
                    }
                }
            }
            return RangesKt.coerceIn(MathKt.roundToInt(percent), new IntRange(0, 100));
        }
        SentryLogcatAdapter.w("IDAL", "Unexpected value for battery voltage: " + voltage);
        return null;
    }
}
