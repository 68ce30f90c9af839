/*
 * Keeps one shared registry of callback listeners, with a separate list for each nested ICallBack
 * type. A lazily created singleton owns all the lists. For each list, public register and
 * unregister methods change it, and a package-private getter returns a fresh copy. Code in this
 * package reads those copies, so registering or unregistering after a copy is taken does not
 * change that copy. Every list starts empty, keeps registration order and allows the same listener
 * to appear more than once.
 */
package com.valneza.herobyfit.sdk.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener list is an instance field of the one object returned by getInstance. A listener
 * registered through one reference to the registry is therefore seen by any other code that
 * reaches the registry through getInstance.
 */
public class CallBackManager {

    /**
     * The private constructor stops other classes from building a second registry. Outside this
     * class, getInstance is the only way to obtain one.
     */
    private CallBackManager() {
    }

    /**
     * volatile makes the assignment made inside the lock visible to threads that read this field
     * at the first null check without taking the lock. Those threads therefore never see a
     * reference to an object whose list fields are not yet initialized.
     */
    private static volatile CallBackManager instance;

    /**
     * Creation is lazy: nothing is built until the first call. From then on, every call returns
     * the same object.
     */
    public static CallBackManager getInstance() {
        // Once the instance exists, this first check skips the lock entirely, so later calls cost
        // only one volatile read.
        if (instance == null) {
            // Locking on the class object makes only the threads that saw null at the same time
            // wait for each other.
            synchronized (CallBackManager.class) {
                // The second check, inside the lock, decides which thread creates the object. If
                // threads T1 and T2 both saw null, T1 enters first, creates the object and leaves.
                // T2 then finds the field set and skips construction, so only one registry is ever
                // made.
                if (instance == null)
                    instance = new CallBackManager();
            }
        }
        // On every path that reaches this line the field is already non-null, so callers do not
        // get null back.
        return instance;
    }

    /**
     * Scan listeners. The list is created empty along with the singleton, so the getter returns an
     * empty list, not null, before anything is registered.
     */
    private List<ScanCallBack.ICallBack> scanCallBacks = new ArrayList<>();

    /**
     * Appends to the end with no check for an earlier entry. Registering A, B, A gives [A, B, A],
     * so A appears twice in every copy the getter returns.
     */
    public void registerScanCallBack(ScanCallBack.ICallBack scanCallBack) {
        scanCallBacks.add(scanCallBack);
    }

    /**
     * ArrayList.remove(Object) drops only the first element equal to the argument: unregistering A
     * from [A, B, A] leaves [B, A]. Removing something that was never registered leaves the list
     * unchanged and throws nothing.
     */
    public void unregisterScanCallBack(ScanCallBack.ICallBack scanCallBack) {
        scanCallBacks.remove(scanCallBack);
    }

    /**
     * Package-private, so only classes in com.valneza.herobyfit.sdk.callback can read the scan
     * listeners.
     */
    List<ScanCallBack.ICallBack> getScanCallBacks() {
        // Building a new list and filling it with addAll copies the references in registration
        // order. The callback objects themselves are shared with this registry, not cloned.
        List<ScanCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(scanCallBacks);
        // The caller gets a separate list. Register or unregister calls made while the caller
        // loops over it do not touch it, so those calls cannot make that loop fail with
        // ConcurrentModificationException.
        return lists;
    }

    /**
     * The connect list is separate from the scan list. An object held in both is stored once per
     * list, and unregistering it from one leaves the other as it was.
     */
    private List<ConnectCallback.ICallBack> connectCallbacks = new ArrayList<>();

    /**
     * ArrayList accepts null, so a null argument is stored here and later shows up in copies from
     * getConnectCallbacks.
     */
    public void registerConnectCallback(ConnectCallback.ICallBack connectCallback) {
        connectCallbacks.add(connectCallback);
    }

    /**
     * Unless the ICallBack implementation overrides equals, matching is by reference. The caller
     * must pass the same object it registered; a separate but equivalent instance leaves the list
     * unchanged.
     */
    public void unregisterConnectCallback(ConnectCallback.ICallBack connectCallback) {
        connectCallbacks.remove(connectCallback);
    }

    /**
     * With [A, B] registered, the returned list has size 2. Registering C afterwards makes the
     * field [A, B, C], while the earlier copy stays at size 2.
     */
    List<ConnectCallback.ICallBack> getConnectCallbacks() {
        List<ConnectCallback.ICallBack> lists = new ArrayList<>();
        lists.addAll(connectCallbacks);
        return lists;
    }

    /**
     * The copy handed out by getSyncDataCallBacks is an ordinary modifiable ArrayList. Clearing or
     * editing it leaves this field unchanged, and the next call again returns the current
     * contents.
     */
    private List<SyncDataCallBack.ICallBack> syncDataCallBacks = new ArrayList<>();

    public void registerSyncDataCallBack(SyncDataCallBack.ICallBack syncDataCallBack) {
        syncDataCallBacks.add(syncDataCallBack);
    }

    /**
     * The boolean from remove is discarded, so a caller cannot tell from this method whether the
     * listener had been registered.
     */
    public void unregisterSyncDataCallBack(SyncDataCallBack.ICallBack syncDataCallBack) {
        syncDataCallBacks.remove(syncDataCallBack);
    }

    List<SyncDataCallBack.ICallBack> getSyncDataCallBacks() {
        List<SyncDataCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(syncDataCallBacks);
        return lists;
    }

    /**
     * Re-registering after removal moves a listener to the end. From [A, B], unregistering A and
     * then registering A gives [B, A], and later copies list B first.
     */
    private List<RealDataCallBack.ICallBack> realDataCallBacks = new ArrayList<>();

    public void registerRealDataCallBack(RealDataCallBack.ICallBack realDataCallBack) {
        realDataCallBacks.add(realDataCallBack);
    }

    public void unregisterRealDataCallBack(RealDataCallBack.ICallBack realDataCallBack) {
        realDataCallBacks.remove(realDataCallBack);
    }

    List<RealDataCallBack.ICallBack> getRealDataCallBacks() {
        List<RealDataCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(realDataCallBacks);
        return lists;
    }

    private List<BatteryCallBack.ICallBack> batteryCallBacks = new ArrayList<>();

    public void registerBatteryCallBack(BatteryCallBack.ICallBack batteryCallBack) {
        batteryCallBacks.add(batteryCallBack);
    }

    public void unregisterBatteryCallBack(BatteryCallBack.ICallBack batteryCallBack) {
        batteryCallBacks.remove(batteryCallBack);
    }

    /**
     * Copying walks the whole list, so each call takes time in proportion to the number of battery
     * listeners held. Nothing here caps that number.
     */
    List<BatteryCallBack.ICallBack> getBatteryCallBacks() {
        List<BatteryCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(batteryCallBacks);
        return lists;
    }

    /**
     * The list holds strong references. A listener added here stays reachable through the
     * singleton until unregisterOnekeyMeasureBack removes it.
     */
    private List<OnekeyMeasureBack.ICallBack> onekeyMeasureBacks = new ArrayList<>();

    public void registerOnekeyMeasureBack(OnekeyMeasureBack.ICallBack onekeyMeasureBack) {
        onekeyMeasureBacks.add(onekeyMeasureBack);
    }

    public void unregisterOnekeyMeasureBack(OnekeyMeasureBack.ICallBack onekeyMeasureBack) {
        onekeyMeasureBacks.remove(onekeyMeasureBack);
    }

    List<OnekeyMeasureBack.ICallBack> getOnekeyMeasureBacks() {
        List<OnekeyMeasureBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(onekeyMeasureBacks);
        return lists;
    }

    /**
     * The generic type fixes the element type. Passing a listener of a different nested ICallBack
     * type to registerFrimwareCallBack fails to compile instead of landing in this list.
     */
    private List<FrimwareCallBack.ICallBack> frimwareCallBacks = new ArrayList<>();

    public void registerFrimwareCallBack(FrimwareCallBack.ICallBack frimwareCallBack) {
        frimwareCallBacks.add(frimwareCallBack);
    }

    public void unregisterFrimwareCallBack(FrimwareCallBack.ICallBack frimwareCallBack) {
        frimwareCallBacks.remove(frimwareCallBack);
    }

    List<FrimwareCallBack.ICallBack> getFrimwareCallBacks() {
        List<FrimwareCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(frimwareCallBacks);
        return lists;
    }

    private List<GetLanguageCallBack.ICallBack> getLanguageCallBacks = new ArrayList<>();

    public void registerGetLanguageCallBack(GetLanguageCallBack.ICallBack getLanguageCallBack) {
        getLanguageCallBacks.add(getLanguageCallBack);
    }

    public void unregisterGetLanguageCallBack(GetLanguageCallBack.ICallBack getLanguageCallBack) {
        getLanguageCallBacks.remove(getLanguageCallBack);
    }

    /**
     * The getter's name is get plus the field name getLanguageCallBacks, hence the doubled prefix.
     * It reads this list, not setLanguageCallBacks further down.
     */
    List<GetLanguageCallBack.ICallBack> getGetLanguageCallBacks() {
        List<GetLanguageCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getLanguageCallBacks);
        return lists;
    }

    /**
     * Unregistering from an empty list does nothing: remove finds no match and the list stays at
     * size 0.
     */
    private List<GetTargetCallBack.ICallBack> getTargetCallBacks = new ArrayList<>();

    public void registerGetTargetCallBack(GetTargetCallBack.ICallBack getTargetCallBack) {
        getTargetCallBacks.add(getTargetCallBack);
    }

    public void unregisterGetTargetCallBack(GetTargetCallBack.ICallBack getTargetCallBack) {
        getTargetCallBacks.remove(getTargetCallBack);
    }

    List<GetTargetCallBack.ICallBack> getGetTargetCallBacks() {
        List<GetTargetCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getTargetCallBacks);
        return lists;
    }

    private List<GetClockCallBack.ICallBack> getClockCallBacks = new ArrayList<>();

    public void registerGetClockCallBack(GetClockCallBack.ICallBack getClockCallBack) {
        getClockCallBacks.add(getClockCallBack);
    }

    /**
     * remove shifts later entries one place left. Unregistering B from [A, B, C] leaves [A, C],
     * and C moves from index 2 to index 1.
     */
    public void unregisterGetClockCallBack(GetClockCallBack.ICallBack getClockCallBack) {
        getClockCallBacks.remove(getClockCallBack);
    }

    List<GetClockCallBack.ICallBack> getGetClockCallBacks() {
        List<GetClockCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getClockCallBacks);
        return lists;
    }

    /**
     * The elements in a copy are the same callback objects held here. State kept inside a listener
     * is therefore shared between this registry and every copy.
     */
    private List<FindDeviceCallBack.ICallBack> findDeviceCallBacks = new ArrayList<>();

    public void registerFindDeviceCallBack(FindDeviceCallBack.ICallBack findDeviceCallBack) {
        findDeviceCallBacks.add(findDeviceCallBack);
    }

    public void unregisterFindDeviceCallBack(FindDeviceCallBack.ICallBack findDeviceCallBack) {
        findDeviceCallBacks.remove(findDeviceCallBack);
    }

    List<FindDeviceCallBack.ICallBack> getFindDeviceCallBacks() {
        List<FindDeviceCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(findDeviceCallBacks);
        return lists;
    }

    /**
     * This list is kept apart from getQuickViewCallBacks just below. A listener registered in one
     * of the two is neither stored in nor returned from the other.
     */
    private List<SetQuickViewCallBack.ICallBack> setQuickViewCallBacks = new ArrayList<>();

    public void registerSetQuickViewCallBack(SetQuickViewCallBack.ICallBack setQuickViewCallBack) {
        setQuickViewCallBacks.add(setQuickViewCallBack);
    }

    public void unregisterSetQuickViewCallBack(SetQuickViewCallBack.ICallBack setQuickViewCallBack) {
        setQuickViewCallBacks.remove(setQuickViewCallBack);
    }

    List<SetQuickViewCallBack.ICallBack> getSetQuickViewCallBacks() {
        List<SetQuickViewCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setQuickViewCallBacks);
        return lists;
    }

    private List<GetQuickViewCallBack.ICallBack> getQuickViewCallBacks = new ArrayList<>();

    public void registerGetQuickViewCallBack(GetQuickViewCallBack.ICallBack getQuickViewCallBack) {
        getQuickViewCallBacks.add(getQuickViewCallBack);
    }

    public void unregisterGetQuickViewCallBack(GetQuickViewCallBack.ICallBack getQuickViewCallBack) {
        getQuickViewCallBacks.remove(getQuickViewCallBack);
    }

    /**
     * Called before any registration, this returns a new empty list, so readers can loop over the
     * result without a null check.
     */
    List<GetQuickViewCallBack.ICallBack> getGetQuickViewCallBacks() {
        List<GetQuickViewCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getQuickViewCallBacks);
        return lists;
    }

    /**
     * A null argument is stored like any other element. It then appears in every copy until
     * unregisterSetLongsitRemindCallBack(null) removes the first null.
     */
    private List<SetLongsitRemindCallBack.ICallBack> setLongsitRemindCallBacks = new ArrayList<>();

    public void registerSetLongsitRemindCallBack(SetLongsitRemindCallBack.ICallBack setLongsitRemindCallBack) {
        setLongsitRemindCallBacks.add(setLongsitRemindCallBack);
    }

    public void unregisterSetLongsitRemindCallBack(SetLongsitRemindCallBack.ICallBack setLongsitRemindCallBack) {
        setLongsitRemindCallBacks.remove(setLongsitRemindCallBack);
    }

    List<SetLongsitRemindCallBack.ICallBack> getSetLongsitRemindCallBacks() {
        List<SetLongsitRemindCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setLongsitRemindCallBacks);
        return lists;
    }

    /**
     * This list is independent of setLongsitRemindCallBacks above. Unregistering a listener here
     * does not remove it from that list, even if the same object is held in both.
     */
    private List<SetLongsitRemindOffCallBack.ICallBack> setLongsitRemindOffCallBacks = new ArrayList<>();

    public void registerSetLongsitRemindOffCallBack(SetLongsitRemindOffCallBack.ICallBack setLongsitRemindOffCallBack) {
        setLongsitRemindOffCallBacks.add(setLongsitRemindOffCallBack);
    }

    public void unregisterSetLongsitRemindOffCallBack(SetLongsitRemindOffCallBack.ICallBack setLongsitRemindOffCallBack) {
        setLongsitRemindOffCallBacks.remove(setLongsitRemindOffCallBack);
    }

    List<SetLongsitRemindOffCallBack.ICallBack> getSetLongsitRemindOffCallBacks() {
        List<SetLongsitRemindOffCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setLongsitRemindOffCallBacks);
        return lists;
    }

    private List<GetLongsitRemindOffCallBack.ICallBack> getLongsitRemindOffCallBacks = new ArrayList<>();

    /**
     * Calling this twice with one object stores it twice. A single unregister call then leaves one
     * entry, so removing it completely takes as many unregister calls as there were registrations.
     */
    public void registerGetLongsitRemindOffCallBack(GetLongsitRemindOffCallBack.ICallBack getLongsitRemindOffCallBack) {
        getLongsitRemindOffCallBacks.add(getLongsitRemindOffCallBack);
    }

    public void unregisterGetLongsitRemindOffCallBack(GetLongsitRemindOffCallBack.ICallBack getLongsitRemindOffCallBack) {
        getLongsitRemindOffCallBacks.remove(getLongsitRemindOffCallBack);
    }

    List<GetLongsitRemindOffCallBack.ICallBack> getGetLongsitRemindOffCallBacks() {
        List<GetLongsitRemindOffCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getLongsitRemindOffCallBacks);
        return lists;
    }

    /**
     * This field's name is singular and is the same as the parameter names of the two methods
     * below, so those methods qualify it with this.
     */
    private List<GetLongsitRemindPeriodCallBack.ICallBack> getLongsitRemindPeriodCallBack = new ArrayList<>();

    public void registerGetLongsitRemindPeriodCallBack(GetLongsitRemindPeriodCallBack.ICallBack getLongsitRemindPeriodCallBack) {
        // With this., the name refers to the list field. Without it, the name would resolve to the
        // parameter, which shadows the field inside this method, and add would be called on the
        // parameter.
        this.getLongsitRemindPeriodCallBack.add(getLongsitRemindPeriodCallBack);
    }

    public void unregisterGetLongsitRemindPeriodCallBack(GetLongsitRemindPeriodCallBack.ICallBack getLongsitRemindPeriodCallBack) {
        this.getLongsitRemindPeriodCallBack.remove(getLongsitRemindPeriodCallBack);
    }

    /**
     * No parameter shadows the field in this method, so the bare name resolves to the list.
     */
    List<GetLongsitRemindPeriodCallBack.ICallBack> getGetLongsitRemindPeriodCallBacks() {
        List<GetLongsitRemindPeriodCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getLongsitRemindPeriodCallBack);
        return lists;
    }

    /**
     * Copies keep registration order: registering X and then Y gives a copy [X, Y], so a loop over
     * that copy reaches X first.
     */
    private List<SetDndModeCallBack.ICallBack> setDndModeCallBacks = new ArrayList<>();

    public void registerSetDndModeCallBack(SetDndModeCallBack.ICallBack setDndModeCallBack) {
        setDndModeCallBacks.add(setDndModeCallBack);
    }

    public void unregisterSetDndModeCallBack(SetDndModeCallBack.ICallBack setDndModeCallBack) {
        setDndModeCallBacks.remove(setDndModeCallBack);
    }

    List<SetDndModeCallBack.ICallBack> getSetDndModeCallBacks() {
        List<SetDndModeCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setDndModeCallBacks);
        return lists;
    }

    private List<GetDndModeCallBack.ICallBack> getDndModeCallBacks = new ArrayList<>();

    public void registerGetDndModeCallBack(GetDndModeCallBack.ICallBack getDndModeCallBack) {
        getDndModeCallBacks.add(getDndModeCallBack);
    }

    /**
     * If an ICallBack implementation overrides equals, passing a distinct but equal object here
     * removes the first equal entry found. That entry is not necessarily the instance the caller
     * registered.
     */
    public void unregisterGetDndModeCallBack(GetDndModeCallBack.ICallBack getDndModeCallBack) {
        getDndModeCallBacks.remove(getDndModeCallBack);
    }

    List<GetDndModeCallBack.ICallBack> getGetDndModeCallBacks() {
        List<GetDndModeCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getDndModeCallBacks);
        return lists;
    }

    /**
     * The lists for getTimeSy, getTempSy, setTimeSy and setTempSy are four separate objects with
     * no link between them.
     */
    private List<GetTimeSyCallBack.ICallBack> getTimeSyCallBacks = new ArrayList<>();

    public void registerGetTimeSyCallBack(GetTimeSyCallBack.ICallBack getTimeSyCallBack) {
        getTimeSyCallBacks.add(getTimeSyCallBack);
    }

    public void unregisterGetTimeSyCallBack(GetTimeSyCallBack.ICallBack getTimeSyCallBack) {
        getTimeSyCallBacks.remove(getTimeSyCallBack);
    }

    List<GetTimeSyCallBack.ICallBack> getGetTimeSyCallBacks() {
        List<GetTimeSyCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getTimeSyCallBacks);
        return lists;
    }

    private List<GetTempSyCallBack.ICallBack> getTempSyCallBacks = new ArrayList<>();

    public void registerGetTempSyCallBack(GetTempSyCallBack.ICallBack getTempSyCallBack) {
        getTempSyCallBacks.add(getTempSyCallBack);
    }

    public void unregisterGetTempSyCallBack(GetTempSyCallBack.ICallBack getTempSyCallBack) {
        getTempSyCallBacks.remove(getTempSyCallBack);
    }

    /**
     * A copy taken before registerGetTempSyCallBack is called keeps its old contents. Readers must
     * call the getter again to see the new listener.
     */
    List<GetTempSyCallBack.ICallBack> getGetTempSyCallBacks() {
        List<GetTempSyCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getTempSyCallBacks);
        return lists;
    }

    /**
     * Given [A], the copy is [A]. Unregistering A afterwards empties this field, but that copy
     * still holds A.
     */
    private List<SetTimeSyCallBack.ICallBack> setTimeSyCallBacks = new ArrayList<>();

    public void registerSetTimeSyCallBack(SetTimeSyCallBack.ICallBack setTimeSyCallBack) {
        setTimeSyCallBacks.add(setTimeSyCallBack);
    }

    public void unregisterSetTimeSyCallBack(SetTimeSyCallBack.ICallBack setTimeSyCallBack) {
        setTimeSyCallBacks.remove(setTimeSyCallBack);
    }

    List<SetTimeSyCallBack.ICallBack> getSetTimeSyCallBacks() {
        List<SetTimeSyCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setTimeSyCallBacks);
        return lists;
    }

    private List<SetTempSyCallBack.ICallBack> setTempSyCallBacks = new ArrayList<>();

    /**
     * Registration returns nothing and needs no earlier call or state in this class. The listener
     * becomes the last element.
     */
    public void registerSetTempSyCallBack(SetTempSyCallBack.ICallBack setTempSyCallBack) {
        setTempSyCallBacks.add(setTempSyCallBack);
    }

    public void unregisterSetTempSyCallBack(SetTempSyCallBack.ICallBack setTempSyCallBack) {
        setTempSyCallBacks.remove(setTempSyCallBack);
    }

    List<SetTempSyCallBack.ICallBack> getSetTempSyCallBacks() {
        List<SetTempSyCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setTempSyCallBacks);
        return lists;
    }

    /**
     * This list is separate from getLanguageCallBacks earlier in the class. The set and get
     * language listener lists are read through different getters.
     */
    private List<SetLanguageCallBack.ICallBack> setLanguageCallBacks = new ArrayList<>();

    public void registerSetLanguageCallBack(SetLanguageCallBack.ICallBack setLanguageCallBack) {
        setLanguageCallBacks.add(setLanguageCallBack);
    }

    public void unregisterSetLanguageCallBack(SetLanguageCallBack.ICallBack setLanguageCallBack) {
        setLanguageCallBacks.remove(setLanguageCallBack);
    }

    List<SetLanguageCallBack.ICallBack> getSetLanguageCallBacks() {
        List<SetLanguageCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setLanguageCallBacks);
        return lists;
    }

    /**
     * This list and getSmartWatchVersionCallBacks further down are separate. Emptying one through
     * repeated unregister calls leaves the other as it was.
     */
    private List<SetSmartWatchVersionCallBack.ICallBack> setSmartWatchVersionCallBacks = new ArrayList<>();

    public void registerSetSmartWatchVersionCallBack(SetSmartWatchVersionCallBack.ICallBack setSmartWatchVersionCallBack) {
        setSmartWatchVersionCallBacks.add(setSmartWatchVersionCallBack);
    }

    public void unregisterSetSmartWatchVersionCallBack(SetSmartWatchVersionCallBack.ICallBack setSmartWatchVersionCallBack) {
        setSmartWatchVersionCallBacks.remove(setSmartWatchVersionCallBack);
    }

    List<SetSmartWatchVersionCallBack.ICallBack> getSetSmartWatchVersionCallBacks() {
        List<SetSmartWatchVersionCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setSmartWatchVersionCallBacks);
        return lists;
    }

    private List<SetStepTargetCallBack.ICallBack> setStepTargetCallBacks = new ArrayList<>();

    public void registerSetStepTargetCallBack(SetStepTargetCallBack.ICallBack setStepTargetCallBack) {
        setStepTargetCallBacks.add(setStepTargetCallBack);
    }

    public void unregisterSetStepTargetCallBack(SetStepTargetCallBack.ICallBack setStepTargetCallBack) {
        setStepTargetCallBacks.remove(setStepTargetCallBack);
    }

    /**
     * Each call allocates a new ArrayList. Two calls in a row return equal but distinct lists, and
     * changing the first does not affect the second.
     */
    List<SetStepTargetCallBack.ICallBack> getSetStepTargetCallBacks() {
        List<SetStepTargetCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setStepTargetCallBacks);
        return lists;
    }

    /**
     * Holds SetSmartClockCallBack.ICallBack elements. The getSmartClock list below has a different
     * element type, so one object can sit in both only if it implements both interfaces.
     */
    private List<SetSmartClockCallBack.ICallBack> setSmartClockCallBacks = new ArrayList<>();

    public void registerSetSmartClockCallBack(SetSmartClockCallBack.ICallBack setSmartClockCallBack) {
        setSmartClockCallBacks.add(setSmartClockCallBack);
    }

    public void unregisterSetSmartClockCallBack(SetSmartClockCallBack.ICallBack setSmartClockCallBack) {
        setSmartClockCallBacks.remove(setSmartClockCallBack);
    }

    List<SetSmartClockCallBack.ICallBack> getSetSmartClockCallBacks() {
        List<SetSmartClockCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setSmartClockCallBacks);
        return lists;
    }

    private List<GetSmartClockCallBack.ICallBack> getSmartClockCallBacks = new ArrayList<>();

    public void registerGetSmartClockCallBack(GetSmartClockCallBack.ICallBack getSmartClockCallBack) {
        getSmartClockCallBacks.add(getSmartClockCallBack);
    }

    /**
     * Removing a listener that was added to setSmartClockCallBacks but never to this list does
     * nothing here.
     */
    public void unregisterGetSmartClockCallBack(GetSmartClockCallBack.ICallBack getSmartClockCallBack) {
        getSmartClockCallBacks.remove(getSmartClockCallBack);
    }

    List<GetSmartClockCallBack.ICallBack> getGetSmartClockCallBacks() {
        List<GetSmartClockCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getSmartClockCallBacks);
        return lists;
    }

    /**
     * The list is created empty when getInstance first builds the registry. Nothing in this class
     * adds listeners to it, so it holds only what callers register.
     */
    private List<SetHeartRateMeasureCallBack.ICallBack> setHeartRateMeasureCallBacks = new ArrayList<>();

    public void registerSetHeartRateMeasureCallBack(SetHeartRateMeasureCallBack.ICallBack setHeartRateMeasureCallBack) {
        setHeartRateMeasureCallBacks.add(setHeartRateMeasureCallBack);
    }

    public void unregisterSetHeartRateMeasureCallBack(SetHeartRateMeasureCallBack.ICallBack setHeartRateMeasureCallBack) {
        setHeartRateMeasureCallBacks.remove(setHeartRateMeasureCallBack);
    }

    List<SetHeartRateMeasureCallBack.ICallBack> getSetHeartRateMeasureCallBacks() {
        List<SetHeartRateMeasureCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setHeartRateMeasureCallBacks);
        return lists;
    }

    private List<SetBloodPressureCallBack.ICallBack> setBloodPressureCallBacks = new ArrayList<>();

    /**
     * add does not remove duplicates by equals either. Two equal objects both stay in the list,
     * and both appear in every copy.
     */
    public void registerSetBloodPressureCallBack(SetBloodPressureCallBack.ICallBack setBloodPressureCallBack) {
        setBloodPressureCallBacks.add(setBloodPressureCallBack);
    }

    public void unregisterSetBloodPressureCallBack(SetBloodPressureCallBack.ICallBack setBloodPressureCallBack) {
        setBloodPressureCallBacks.remove(setBloodPressureCallBack);
    }

    /**
     * Reading is package-private while adding and removing are public. Code outside the package
     * can change this list but cannot read it back.
     */
    List<SetBloodPressureCallBack.ICallBack> getSetBloodPressureCallBacks() {
        List<SetBloodPressureCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setBloodPressureCallBacks);
        return lists;
    }

    private List<SetBloodOxygenCallBack.ICallBack> setBloodOxygenCallBacks = new ArrayList<>();

    public void registerSetBloodOxygenCallBack(SetBloodOxygenCallBack.ICallBack setBloodOxygenCallBack) {
        setBloodOxygenCallBacks.add(setBloodOxygenCallBack);
    }

    public void unregisterSetBloodOxygenCallBack(SetBloodOxygenCallBack.ICallBack setBloodOxygenCallBack) {
        setBloodOxygenCallBacks.remove(setBloodOxygenCallBack);
    }

    List<SetBloodOxygenCallBack.ICallBack> getSetBloodOxygenCallBacks() {
        List<SetBloodOxygenCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setBloodOxygenCallBacks);
        return lists;
    }

    /**
     * This list is separate from setHeartRateMeasureCallBacks and heartRateCallBacks. A listener
     * appears in a getter's copy only if it was registered in that getter's list.
     */
    private List<GetHeartRateMeasureCallBack.ICallBack> getHeartRateMeasureCallBacks = new ArrayList<>();

    public void registerGetHeartRateMeasureCallBack(GetHeartRateMeasureCallBack.ICallBack getHeartRateMeasureCallBack) {
        getHeartRateMeasureCallBacks.add(getHeartRateMeasureCallBack);
    }

    public void unregisterGetHeartRateMeasureCallBack(GetHeartRateMeasureCallBack.ICallBack getHeartRateMeasureCallBack) {
        getHeartRateMeasureCallBacks.remove(getHeartRateMeasureCallBack);
    }

    List<GetHeartRateMeasureCallBack.ICallBack> getGetHeartRateMeasureCallBacks() {
        List<GetHeartRateMeasureCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getHeartRateMeasureCallBacks);
        return lists;
    }

    /**
     * Each watch-face related list (get, UTE, support, layout, set, download) is reached only
     * through its own register, unregister and getter methods.
     */
    private List<GetWatchFacesCallBack.ICallBack> getWatchFacesCallBacks = new ArrayList<>();

    public void registerGetWatchFacesCallBack(GetWatchFacesCallBack.ICallBack getWatchFacesCallBack) {
        getWatchFacesCallBacks.add(getWatchFacesCallBack);
    }

    public void unregisterGetWatchFacesCallBack(GetWatchFacesCallBack.ICallBack getWatchFacesCallBack) {
        getWatchFacesCallBacks.remove(getWatchFacesCallBack);
    }

    List<GetWatchFacesCallBack.ICallBack> getGetWatchFacesCallBacks() {
        List<GetWatchFacesCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getWatchFacesCallBacks);
        return lists;
    }

    private List<UTEWatchFaceCallBack.ICallBack> uteWatchFaceCallBacks = new ArrayList<>();

    public void registerUTEWatchFaceCallBack(UTEWatchFaceCallBack.ICallBack uteWatchFaceCallBack) {
        uteWatchFaceCallBacks.add(uteWatchFaceCallBack);
    }

    public void unregisterUTEWatchFaceCallBack(UTEWatchFaceCallBack.ICallBack uteWatchFaceCallBack) {
        uteWatchFaceCallBacks.remove(uteWatchFaceCallBack);
    }

    /**
     * The getter is named after the nested type UTEWatchFaceCallBack, not the lowercase field
     * name, yet it returns a copy of uteWatchFaceCallBacks.
     */
    List<UTEWatchFaceCallBack.ICallBack> getUTEWatchFaceCallBacks() {
        List<UTEWatchFaceCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(uteWatchFaceCallBacks);
        return lists;
    }

    private List<GetSupportWatchFaceCallBack.ICallBack> getSupportWatchFaceCallBacks = new ArrayList<>();

    public void registerGetSupportWatchFaceCallBack(GetSupportWatchFaceCallBack.ICallBack getSupportWatchFaceCallBack) {
        getSupportWatchFaceCallBacks.add(getSupportWatchFaceCallBack);
    }

    /**
     * Unregistering while a caller loops over an earlier copy removes the listener only from this
     * field. The copy still contains it, and the loop goes on to reach it.
     */
    public void unregisterGetSupportWatchFaceCallBack(GetSupportWatchFaceCallBack.ICallBack getSupportWatchFaceCallBack) {
        getSupportWatchFaceCallBacks.remove(getSupportWatchFaceCallBack);
    }

    List<GetSupportWatchFaceCallBack.ICallBack> getGetSupportWatchFaceCallBacks() {
        List<GetSupportWatchFaceCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getSupportWatchFaceCallBacks);
        return lists;
    }

    /**
     * Elements are indexed from 0 in registration order. A copy keeps the indexes the list had at
     * the moment it was copied.
     */
    private List<SetWatchFaceLayoutCallBack.ICallBack> setWatchFaceLayoutCallBacks = new ArrayList<>();

    public void registerSetWatchFaceLayoutCallBack(SetWatchFaceLayoutCallBack.ICallBack setWatchFaceLayoutCallBack) {
        setWatchFaceLayoutCallBacks.add(setWatchFaceLayoutCallBack);
    }

    public void unregisterSetWatchFaceLayoutCallBack(SetWatchFaceLayoutCallBack.ICallBack setWatchFaceLayoutCallBack) {
        setWatchFaceLayoutCallBacks.remove(setWatchFaceLayoutCallBack);
    }

    List<SetWatchFaceLayoutCallBack.ICallBack> getSetWatchFaceLayoutCallBacks() {
        List<SetWatchFaceLayoutCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setWatchFaceLayoutCallBacks);
        return lists;
    }

    private List<SetWatchFacesCallBack.ICallBack> setWatchFacesCallBacks = new ArrayList<>();

    /**
     * Appends to setWatchFacesCallBacks, which is a different list from getWatchFacesCallBacks
     * despite the similar names. The getter below returns only what was registered here.
     */
    public void registerSetWatchFacesCallBack(SetWatchFacesCallBack.ICallBack setWatchFacesCallBack) {
        setWatchFacesCallBacks.add(setWatchFacesCallBack);
    }

    public void unregisterSetWatchFacesCallBack(SetWatchFacesCallBack.ICallBack setWatchFacesCallBack) {
        setWatchFacesCallBacks.remove(setWatchFacesCallBack);
    }

    List<SetWatchFacesCallBack.ICallBack> getSetWatchFacesCallBacks() {
        List<SetWatchFacesCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setWatchFacesCallBacks);
        return lists;
    }

    /**
     * The smart-message listener list and the get-state and set-state lists that follow are three
     * separate objects.
     */
    private List<SmartMsgCallBack.ICallBack> smartMsgCallBacks = new ArrayList<>();

    public void registerSmartMsgCallBack(SmartMsgCallBack.ICallBack smartMsgCallBack) {
        smartMsgCallBacks.add(smartMsgCallBack);
    }

    public void unregisterSmartMsgCallBack(SmartMsgCallBack.ICallBack smartMsgCallBack) {
        smartMsgCallBacks.remove(smartMsgCallBack);
    }

    List<SmartMsgCallBack.ICallBack> getSmartMsgCallBacks() {
        List<SmartMsgCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(smartMsgCallBacks);
        return lists;
    }

    private List<GetSmartMsgStateCallBack.ICallBack> getSmartMsgStateCallBacks = new ArrayList<>();

    public void registerGetSmartMsgStateCallBack(GetSmartMsgStateCallBack.ICallBack getSmartMsgStateCallBack) {
        getSmartMsgStateCallBacks.add(getSmartMsgStateCallBack);
    }

    public void unregisterGetSmartMsgStateCallBack(GetSmartMsgStateCallBack.ICallBack getSmartMsgStateCallBack) {
        getSmartMsgStateCallBacks.remove(getSmartMsgStateCallBack);
    }

    /**
     * The get prefix is doubled because it is added to the field name. This returns a copy of the
     * get-state list only.
     */
    List<GetSmartMsgStateCallBack.ICallBack> getGetSmartMsgStateCallBacks() {
        List<GetSmartMsgStateCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getSmartMsgStateCallBacks);
        return lists;
    }

    private List<SetSmartMsgStateCallBack.ICallBack> setSmartMsgStateCallBacks = new ArrayList<>();

    public void registerSetSmartMsgStateCallBack(SetSmartMsgStateCallBack.ICallBack setSmartMsgStateCallBack) {
        setSmartMsgStateCallBacks.add(setSmartMsgStateCallBack);
    }

    /**
     * equals is checked against stored elements from index 0 upward. The first match is removed
     * and the search stops there.
     */
    public void unregisterSetSmartMsgStateCallBack(SetSmartMsgStateCallBack.ICallBack setSmartMsgStateCallBack) {
        setSmartMsgStateCallBacks.remove(setSmartMsgStateCallBack);
    }

    List<SetSmartMsgStateCallBack.ICallBack> getSetSmartMsgStateCallBacks() {
        List<SetSmartMsgStateCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(setSmartMsgStateCallBacks);
        return lists;
    }

    private List<GetSmartWatchVersionCallBack.ICallBack> getSmartWatchVersionCallBacks = new ArrayList<>();

    public void registerGetSmartWatchVersionCallBack(GetSmartWatchVersionCallBack.ICallBack getSmartWatchVersionCallBack) {
        getSmartWatchVersionCallBacks.add(getSmartWatchVersionCallBack);
    }

    public void unregisterGetSmartWatchVersionCallBack(GetSmartWatchVersionCallBack.ICallBack getSmartWatchVersionCallBack) {
        getSmartWatchVersionCallBacks.remove(getSmartWatchVersionCallBack);
    }

    /**
     * A copy is sized to the list's contents at call time: with three listeners registered, the
     * getter returns a three-element list.
     */
    List<GetSmartWatchVersionCallBack.ICallBack> getGetSmartWatchVersionCallBacks() {
        List<GetSmartWatchVersionCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(getSmartWatchVersionCallBacks);
        return lists;
    }
    /**
     * Copies pass null elements through unchanged. A null registered here shows up in the output
     * of getCameraCallBacks at the same position.
     */
    private List<CameraCallBack.ICallBack> cameraCallBacks = new ArrayList<>();

    public void registerCameraCallBack(CameraCallBack.ICallBack cameraCallBack) {
        cameraCallBacks.add(cameraCallBack);
    }

    public void unregisterCameraCallBack(CameraCallBack.ICallBack cameraCallBack) {
        cameraCallBacks.remove(cameraCallBack);
    }

    List<CameraCallBack.ICallBack> getCameraCallBacks() {
        List<CameraCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(cameraCallBacks);
        return lists;
    }

    /**
     * This list is distinct from syncDataCallBacks near the top. Registering a listener for data
     * sync does not register it here.
     */
    private List<SyncTimeCallBack.ICallBack> syncTimeCallBacks = new ArrayList<>();

    public void registerSyncTimeCallBack(SyncTimeCallBack.ICallBack syncTimeCallBack) {
        syncTimeCallBacks.add(syncTimeCallBack);
    }

    public void unregisterSyncTimeCallBack(SyncTimeCallBack.ICallBack syncTimeCallBack) {
        syncTimeCallBacks.remove(syncTimeCallBack);
    }

    List<SyncTimeCallBack.ICallBack> getSyncTimeCallBacks() {
        List<SyncTimeCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(syncTimeCallBacks);
        return lists;
    }

    private List<PersonInfoCallBack.ICallBack> personInfoCallBacks = new ArrayList<>();

    public void registerPersonInfoCallBack(PersonInfoCallBack.ICallBack personInfoCallBack) {
        personInfoCallBacks.add(personInfoCallBack);
    }

    public void unregisterPersonInfoCallBack(PersonInfoCallBack.ICallBack personInfoCallBack) {
        personInfoCallBacks.remove(personInfoCallBack);
    }

    /**
     * The returned List is typed to PersonInfoCallBack.ICallBack, so callers get that element type
     * without casts.
     */
    List<PersonInfoCallBack.ICallBack> getPersonInfoCallBacks() {
        List<PersonInfoCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(personInfoCallBacks);
        return lists;
    }

    private List<MetriceCallBack.ICallBack> metriceCallBacks = new ArrayList<>();

    /**
     * The list grows through ArrayList's own resizing, and nothing here limits how many listeners
     * it holds.
     */
    public void registerMetriceCallBack(MetriceCallBack.ICallBack metriceCallBack) {
        metriceCallBacks.add(metriceCallBack);
    }

    public void unregisterMetriceCallBack(MetriceCallBack.ICallBack metriceCallBack) {
        metriceCallBacks.remove(metriceCallBack);
    }

    List<MetriceCallBack.ICallBack> getMetriceCallBacks() {
        List<MetriceCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(metriceCallBacks);
        return lists;
    }

    /**
     * This list changes only through the two public methods below; the registry itself never adds
     * or removes its entries.
     */
    private List<BluetoothStateCallBack.ICallBack> bluetoothStateCallBacks = new ArrayList<>();

    public void registerBluetoothStateCallBack(BluetoothStateCallBack.ICallBack bluetoothStateCallBack) {
        bluetoothStateCallBacks.add(bluetoothStateCallBack);
    }

    public void unregisterBluetoothStateCallBack(BluetoothStateCallBack.ICallBack bluetoothStateCallBack) {
        bluetoothStateCallBacks.remove(bluetoothStateCallBack);
    }

    List<BluetoothStateCallBack.ICallBack> getBluetoothStateCallBacks() {
        List<BluetoothStateCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(bluetoothStateCallBacks);
        return lists;
    }

    private List<DownLoadWatchFaceCallBack.ICallBack> downLoadWatchFaceCallBacks = new ArrayList<>();

    public void registerDownLoadWatchFaceCallBack(DownLoadWatchFaceCallBack.ICallBack downLoadWatchFaceCallBack) {
        downLoadWatchFaceCallBacks.add(downLoadWatchFaceCallBack);
    }

    public void unregisterDownLoadWatchFaceCallBack(DownLoadWatchFaceCallBack.ICallBack downLoadWatchFaceCallBack) {
        downLoadWatchFaceCallBacks.remove(downLoadWatchFaceCallBack);
    }

    /**
     * The copy is built in two steps, allocation and then addAll. The field cannot be null here
     * because it is assigned at construction and never reassigned in this class.
     */
    List<DownLoadWatchFaceCallBack.ICallBack> getDownLoadWatchFaceCallBacks() {
        List<DownLoadWatchFaceCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(downLoadWatchFaceCallBacks);
        return lists;
    }

    /**
     * This list is separate from setStepTargetCallBacks. A listener registered there is not found
     * here.
     */
    private List<StepLengthCallBack.ICallBack> stepLengthCallBacks = new ArrayList<>();

    public void registerStepLengthCallBack(StepLengthCallBack.ICallBack stepLengthCallBack) {
        stepLengthCallBacks.add(stepLengthCallBack);
    }

    public void unregisterStepLengthCallBack(StepLengthCallBack.ICallBack stepLengthCallBack) {
        stepLengthCallBacks.remove(stepLengthCallBack);
    }

    List<StepLengthCallBack.ICallBack> getStepLengthCallBacks() {
        List<StepLengthCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(stepLengthCallBacks);
        return lists;
    }

    /**
     * Today and future weather listeners are kept in separate lists. Registering in
     * todayWeatherCallBacks leaves the output of getFutureWeatherCallBacks unchanged.
     */
    private List<TodayWeatherCallBack.ICallBack> todayWeatherCallBacks = new ArrayList<>();

    public void registerTodayWeatherCallBack(TodayWeatherCallBack.ICallBack todayWeatherCallBack) {
        todayWeatherCallBacks.add(todayWeatherCallBack);
    }

    public void unregisterTodayWeatherCallBack(TodayWeatherCallBack.ICallBack todayWeatherCallBack) {
        todayWeatherCallBacks.remove(todayWeatherCallBack);
    }

    List<TodayWeatherCallBack.ICallBack> getTodayWeatherCallBacks() {
        List<TodayWeatherCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(todayWeatherCallBacks);
        return lists;
    }

    private List<FutureWeatherCallBack.ICallBack> futureWeatherCallBacks = new ArrayList<>();

    public void registerFutureWeatherCallBack(FutureWeatherCallBack.ICallBack futureWeatherCallBack) {
        futureWeatherCallBacks.add(futureWeatherCallBack);
    }

    /**
     * Unregistering W2 from [W1, W2, W3] leaves [W1, W3], and in the next copy W3 sits at index 1.
     */
    public void unregisterFutureWeatherCallBack(FutureWeatherCallBack.ICallBack futureWeatherCallBack) {
        futureWeatherCallBacks.remove(futureWeatherCallBack);
    }

    List<FutureWeatherCallBack.ICallBack> getFutureWeatherCallBacks() {
        List<FutureWeatherCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(futureWeatherCallBacks);
        return lists;
    }
    /**
     * Entries stay until they are unregistered; nothing in this class clears the list on its own.
     */
    private List<GsensorCalibrationCallBack.ICallBack> gsensorCalibrationCallBacks = new ArrayList<>();

    public void registerGsensorCalibrationCallBack(GsensorCalibrationCallBack.ICallBack gsensorCalibrationCallBack) {
        gsensorCalibrationCallBacks.add(gsensorCalibrationCallBack);
    }

    public void unregisterGsensorCalibrationCallBack(GsensorCalibrationCallBack.ICallBack gsensorCalibrationCallBack) {
        gsensorCalibrationCallBacks.remove(gsensorCalibrationCallBack);
    }

    List<GsensorCalibrationCallBack.ICallBack> getGsensorCalibrationCallBacks() {
        List<GsensorCalibrationCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(gsensorCalibrationCallBacks);
        return lists;
    }

    private List<ShutDownCallBack.ICallBack> shutDownCallBacks = new ArrayList<>();

    public void registerShutDownCallBack(ShutDownCallBack.ICallBack shutDownCallBack) {
        shutDownCallBacks.add(shutDownCallBack);
    }

    public void unregisterShutDownCallBack(ShutDownCallBack.ICallBack shutDownCallBack) {
        shutDownCallBacks.remove(shutDownCallBack);
    }

    /**
     * The returned list belongs to the caller and is not kept here. Holding it or discarding it
     * has no effect on what is registered.
     */
    List<ShutDownCallBack.ICallBack> getShutDownCallBacks() {
        List<ShutDownCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(shutDownCallBacks);
        return lists;
    }

    private List<BreathingLightCallBack.ICallBack> breathingLightCallBacks = new ArrayList<>();

    /**
     * Registration takes effect at once: the next call to getBreathingLightCallBacks includes the
     * listener as the last element.
     */
    public void registerBreathingLightCallBack(BreathingLightCallBack.ICallBack breathingLightCallBack) {
        breathingLightCallBacks.add(breathingLightCallBack);
    }

    public void unregisterBreathingLightCallBack(BreathingLightCallBack.ICallBack breathingLightCallBack) {
        breathingLightCallBacks.remove(breathingLightCallBack);
    }

    List<BreathingLightCallBack.ICallBack> getBreathingLightCallBacks() {
        List<BreathingLightCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(breathingLightCallBacks);
        return lists;
    }

    /**
     * This list is separate from drinkWaterPeriodCallBacks just below, and each has its own
     * getter.
     */
    private List<PhysiologcalPeriodCallBack.ICallBack> physiologcalPeriodCallBacks = new ArrayList<>();

    public void registerPhysiologcalPeriodCallBack(PhysiologcalPeriodCallBack.ICallBack physiologcalPeriodCallBack) {
        physiologcalPeriodCallBacks.add(physiologcalPeriodCallBack);
    }

    public void unregisterPhysiologcalPeriodCallBack(PhysiologcalPeriodCallBack.ICallBack physiologcalPeriodCallBack) {
        physiologcalPeriodCallBacks.remove(physiologcalPeriodCallBack);
    }

    List<PhysiologcalPeriodCallBack.ICallBack> getPhysiologcalPeriodCallBacks() {
        List<PhysiologcalPeriodCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(physiologcalPeriodCallBacks);
        return lists;
    }

    private List<DrinkWaterPeriodCallBack.ICallBack> drinkWaterPeriodCallBacks = new ArrayList<>();

    public void registerDrinkWaterPeriodCallBack(DrinkWaterPeriodCallBack.ICallBack drinkWaterPeriodCallBack) {
        drinkWaterPeriodCallBacks.add(drinkWaterPeriodCallBack);
    }

    /**
     * Passing null removes the first null entry if one was registered; otherwise the call does
     * nothing.
     */
    public void unregisterDrinkWaterPeriodCallBack(DrinkWaterPeriodCallBack.ICallBack drinkWaterPeriodCallBack) {
        drinkWaterPeriodCallBacks.remove(drinkWaterPeriodCallBack);
    }

    /**
     * The result is the same as new ArrayList<>(drinkWaterPeriodCallBacks): an empty list filled
     * by addAll holds the same elements in the same order.
     */
    List<DrinkWaterPeriodCallBack.ICallBack> getDrinkWaterPeriodCallBacks() {
        List<DrinkWaterPeriodCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(drinkWaterPeriodCallBacks);
        return lists;
    }

    private List<DisplayTimeCallBack.ICallBack> displayTimeCallBacks = new ArrayList<>();

    public void registerDisplayTimeCallBack(DisplayTimeCallBack.ICallBack displayTimeCallBack) {
        displayTimeCallBacks.add(displayTimeCallBack);
    }

    public void unregisterDisplayTimeCallBack(DisplayTimeCallBack.ICallBack displayTimeCallBack) {
        displayTimeCallBacks.remove(displayTimeCallBack);
    }

    List<DisplayTimeCallBack.ICallBack> getDisplayTimeCallBacks() {
        List<DisplayTimeCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(displayTimeCallBacks);
        return lists;
    }
    /**
     * This list is independent of heartRateCallBacks and the heart-rate measure lists. A listener
     * appears in getHeartRateRemindCallBacks only if it was registered here.
     */
    private List<HeartRateRemindCallBack.ICallBack> heartRateRemindCallBacks = new ArrayList<>();

    public void registerHeartRateRemindCallBack(HeartRateRemindCallBack.ICallBack heartRateRemindCallBack) {
        heartRateRemindCallBacks.add(heartRateRemindCallBack);
    }

    public void unregisterHeartRateRemindCallBack(HeartRateRemindCallBack.ICallBack heartRateRemindCallBack) {
        heartRateRemindCallBacks.remove(heartRateRemindCallBack);
    }

    List<HeartRateRemindCallBack.ICallBack> getHeartRateRemindCallBacks() {
        List<HeartRateRemindCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(heartRateRemindCallBacks);
        return lists;
    }

    private List<HandWearCallBack.ICallBack> handWearCallBacks = new ArrayList<>();

    /**
     * A listener added twice here appears twice in each copy, so a loop over that copy reaches it
     * twice.
     */
    public void registerHandWearCallBack(HandWearCallBack.ICallBack handWearCallBack) {
        handWearCallBacks.add(handWearCallBack);
    }

    public void unregisterHandWearCallBack(HandWearCallBack.ICallBack handWearCallBack) {
        handWearCallBacks.remove(handWearCallBack);
    }

    List<HandWearCallBack.ICallBack> getHandWearCallBacks() {
        List<HandWearCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(handWearCallBacks);
        return lists;
    }
    /**
     * Like the other lists, this one is created with the singleton and used for the object's whole
     * lifetime; no method replaces it with a new list.
     */
    private List<ShowStyleCallBack.ICallBack> showStyleCallBacks = new ArrayList<>();

    public void registerShowStyleCallBack(ShowStyleCallBack.ICallBack showStyleCallBack) {
        showStyleCallBacks.add(showStyleCallBack);
    }

    public void unregisterShowStyleCallBack(ShowStyleCallBack.ICallBack showStyleCallBack) {
        showStyleCallBacks.remove(showStyleCallBack);
    }

    List<ShowStyleCallBack.ICallBack> getShowStyleCallBacks() {
        List<ShowStyleCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(showStyleCallBacks);
        return lists;
    }
    private List<WashHandRemindCallBack.ICallBack> washHandRemindCallBacks = new ArrayList<>();

    public void registerWashHandRemindCallBack(WashHandRemindCallBack.ICallBack washHandRemindCallBack) {
        washHandRemindCallBacks.add(washHandRemindCallBack);
    }

    public void unregisterWashHandRemindCallBack(WashHandRemindCallBack.ICallBack washHandRemindCallBack) {
        washHandRemindCallBacks.remove(washHandRemindCallBack);
    }

    /**
     * Changing the returned list, for example by calling add on it, leaves washHandRemindCallBacks
     * untouched.
     */
    List<WashHandRemindCallBack.ICallBack> getWashHandRemindCallBacks() {
        List<WashHandRemindCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(washHandRemindCallBacks);
        return lists;
    }

    private List<MusicPlayCallBack.ICallBack> musicPlayCallBacks = new ArrayList<>();

    public void registerMusicPlayCallBack(MusicPlayCallBack.ICallBack musicPlayCallBack) {
        musicPlayCallBacks.add(musicPlayCallBack);
    }

    /**
     * Removes by equals, scanning from the front: one call turns [M, N, M] into [N, M].
     */
    public void unregisterMusicPlayCallBack(MusicPlayCallBack.ICallBack musicPlayCallBack) {
        musicPlayCallBacks.remove(musicPlayCallBack);
    }

    List<MusicPlayCallBack.ICallBack> getMusicPlayCallBacks() {
        List<MusicPlayCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(musicPlayCallBacks);
        return lists;
    }

    /**
     * This list is separate from setBloodOxygenCallBacks earlier in the class. Each is filled only
     * through its own register method.
     */
    private List<OxygenCallBack.ICallBack> oxygenCallBacks = new ArrayList<>();

    public void registerOxygenCallBack(OxygenCallBack.ICallBack oxygenCallBack) {
        oxygenCallBacks.add(oxygenCallBack);
    }

    public void unregisterOxygenCallBack(OxygenCallBack.ICallBack oxygenCallBack) {
        oxygenCallBacks.remove(oxygenCallBack);
    }

    List<OxygenCallBack.ICallBack> getOxygenCallBacks() {
        List<OxygenCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(oxygenCallBacks);
        return lists;
    }

    private List<PressureCallBack.ICallBack> pressureCallBacks = new ArrayList<>();

    public void registerPressureCallBack(PressureCallBack.ICallBack pressureCallBack) {
        pressureCallBacks.add(pressureCallBack);
    }

    public void unregisterPressureCallBack(PressureCallBack.ICallBack pressureCallBack) {
        pressureCallBacks.remove(pressureCallBack);
    }

    /**
     * With three pressure listeners registered, the getter returns a three-element list.
     * Unregistering one afterwards does not shrink that list.
     */
    List<PressureCallBack.ICallBack> getPressureCallBacks() {
        List<PressureCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(pressureCallBacks);
        return lists;
    }
    /**
     * This list is kept apart from the heart-rate measure and remind lists, and the three getters
     * return three unrelated copies.
     */
    private List<HeartRateCallBack.ICallBack> heartRateCallBacks = new ArrayList<>();

    public void registerHeartRateCallBack(HeartRateCallBack.ICallBack heartRateCallBack) {
        heartRateCallBacks.add(heartRateCallBack);
    }

    public void unregisterHeartRateCallBack(HeartRateCallBack.ICallBack heartRateCallBack) {
        heartRateCallBacks.remove(heartRateCallBack);
    }

    List<HeartRateCallBack.ICallBack> getHeartRateCallBacks() {
        List<HeartRateCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(heartRateCallBacks);
        return lists;
    }
    private List<MultipleSportCallBack.ICallBack> multipleSportCallBacks = new ArrayList<>();

    /**
     * Appends to the end whatever the list already holds, so the order of later copies follows the
     * order of these calls.
     */
    public void registerMultipleSportCallBack(MultipleSportCallBack.ICallBack multipleSportCallBack) {
        multipleSportCallBacks.add(multipleSportCallBack);
    }

    public void unregisterMultipleSportCallBack(MultipleSportCallBack.ICallBack multipleSportCallBack) {
        multipleSportCallBacks.remove(multipleSportCallBack);
    }

    List<MultipleSportCallBack.ICallBack> getMultipleSportCallBacks() {
        List<MultipleSportCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(multipleSportCallBacks);
        return lists;
    }
    /**
     * Like every list in this class, this one starts empty, grows only through its public register
     * method and is read only through a package-private getter that returns a copy.
     */
    private List<DeviceDFUCallBack.ICallBack> deviceDFUCallBacks = new ArrayList<>();

    public void registerDeviceDFUCallBack(DeviceDFUCallBack.ICallBack deviceDFUCallBack) {
        deviceDFUCallBacks.add(deviceDFUCallBack);
    }

    public void unregisterDeviceDFUCallBack(DeviceDFUCallBack.ICallBack deviceDFUCallBack) {
        deviceDFUCallBacks.remove(deviceDFUCallBack);
    }

    /**
     * The copy is taken at call time, so a listener registered after this method returns is
     * missing from it.
     */
    List<DeviceDFUCallBack.ICallBack> getDeviceDFUCallBacks() {
        List<DeviceDFUCallBack.ICallBack> lists = new ArrayList<>();
        lists.addAll(deviceDFUCallBacks);
        return lists;
    }
}
