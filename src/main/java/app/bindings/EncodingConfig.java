/*
 * Supplies an h2.d_2 whose apply casts its input to byte[], and a registerAdapters method that
 * pairs each listed type with an encoder singleton through encoderConfig.a. LogRequestEncoder
 * calls initInstance, takes typeOne, and passes a fresh PayloadEncoder to registerAdapters before
 * copying that encoder's maps. Because registerAdapters never reads kind, every instance registers
 * the same pairs, and kind only selects a branch in apply. Reading an encoder's INSTANCE field
 * loads its class on first access, so the Throwing classes run their ColorMath static blocks while
 * registration is under way.
 */
package app.bindings;

public final class EncodingConfig implements h2.d_2 {
    /**
     * Created by initInstance with kind 0. It stays null until initInstance runs, and since it is
     * public and non-final, other code can read or replace it.
     */
    public static EncodingConfig sharedInstance;
    /**
     * Selects the switch branch in apply. It is 0 for sharedInstance and 1, 2 or 3 for the three
     * constants below.
     */
    public final int kind;

    /**
     * Any int is accepted. A value other than 2 takes the default branch in apply.
     */
    public EncodingConfig(int kind) {
        this.kind = kind;
    }

    /**
     * Synchronized on the class, so concurrent first callers of this method create only one
     * instance. Later calls return at once and keep the existing one.
     */
    public synchronized static void initInstance() {
        if (sharedInstance != null)
            return;

        // Kind 0 falls to the default branch of apply.
        sharedInstance = new EncodingConfig(0);
    }

    /**
     * Built during class initialization, independently of initInstance. LogRequestEncoder uses
     * this one for registration after calling initInstance.
     */
    public static final EncodingConfig typeOne = new EncodingConfig(1);
    /**
     * typeTwo is the only instance that matches case 2 in apply, and its result there equals the
     * default branch.
     */
    public static final EncodingConfig typeTwo = new EncodingConfig(2);
    public static final EncodingConfig typeThree = new EncodingConfig(3);


    @Override
    public Object apply(Object o) {
        // Both branches return the same cast, so every kind behaves alike. A byte[] comes back as
        // the same reference, null passes through, and any other type throws ClassCastException.
        switch (this.kind) {
            case 2:
                return (byte[]) o;
            default:
                return (byte[]) o;
        }
    }

    /**
     * Each call hands encoderConfig.a a class and its encoder's INSTANCE, in the order written
     * below. The method returns nothing and does not read kind, so any instance gives the same
     * registrations.
     */
    public void registerAdapters(O3.a_2 encoderConfig) {
        // LogRequestEncoder encodes a LogEnvelope that is built around a LogEvent, and these two
        // classes are the first pairs registered.
        encoderConfig.a(LogEnvelope.class, LogEnvelopeEncoder.INSTANCE);
        encoderConfig.a(LogEvent.class, LogEventEncoder.INSTANCE);
        encoderConfig.a(EventHeader.class, EventHeaderEncoder.INSTANCE);
        encoderConfig.a(EventOptions.class, EventOptionsEncoder.INSTANCE);
        encoderConfig.a(sidesheet.SideSheetOffsets.class, SideSheetOffsetsEncoder.INSTANCE);
        encoderConfig.a(ColorGroupOwner.class, ColorGroupOwnerEncoder.INSTANCE);
        encoderConfig.a(EventPayload.class, EventPayloadEncoder.INSTANCE);
        encoderConfig.a(FontCallback.class, FontCallbackEncoder.INSTANCE);
        encoderConfig.a(OldFeedFragment.class, OldFeedFragmentEncoder.INSTANCE);
        encoderConfig.a(EventContext.class, EventContextEncoder.INSTANCE);
        encoderConfig.a(TypedArrayHelpers.class, TypedArrayHelpersEncoder.INSTANCE);
        encoderConfig.a(ThemeAttributes.class, ThemeAttributesEncoder.INSTANCE);
        encoderConfig.a(EventSummary.class, EventSummaryEncoder.INSTANCE);
        encoderConfig.a(EventStats.class, EventStatsEncoder.INSTANCE);
        encoderConfig.a(EventTiming.class, EventTimingEncoder.INSTANCE);
        encoderConfig.a(EventSource.class, EventSourceEncoder.INSTANCE);
        encoderConfig.a(EventTarget.class, EventTargetEncoder.INSTANCE);
        encoderConfig.a(EventResult.class, EventResultEncoder.INSTANCE);
        encoderConfig.a(EventError.class, EventErrorEncoder.INSTANCE);
        encoderConfig.a(EventFlags.class, EventFlagsEncoder.INSTANCE);
        encoderConfig.a(EventLabel.class, EventLabelEncoder.INSTANCE);
        encoderConfig.a(EventMarker.class, EventMarkerEncoder.INSTANCE);
        encoderConfig.a(EventSample.class, EventSampleEncoder.INSTANCE);
        encoderConfig.a(app.records.EventTrace.class, EventTraceEncoder.INSTANCE);
        encoderConfig.a(EventSpan.class, EventSpanEncoder.INSTANCE);
        encoderConfig.a(EventCounter.class, EventCounterEncoder.INSTANCE);
        encoderConfig.a(EventGauge.class, EventGaugeEncoder.INSTANCE);
        encoderConfig.a(EventDetail.class, EventDetailEncoder.INSTANCE);
        encoderConfig.a(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        encoderConfig.a(SessionStats.class, SessionStatsEncoder.INSTANCE);
        encoderConfig.a(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        encoderConfig.a(DeviceStats.class, DeviceStatsEncoder.INSTANCE);
        encoderConfig.a(AppInfo.class, AppInfoEncoder.INSTANCE);
        encoderConfig.a(AppVersion.class, AppVersionEncoder.INSTANCE);
        encoderConfig.a(ConfigInfo.class, ConfigInfoEncoder.INSTANCE);
        encoderConfig.a(ConfigOptions.class, ConfigOptionsEncoder.INSTANCE);
        encoderConfig.a(InputInfo.class, InputInfoEncoder.INSTANCE);
        encoderConfig.a(InputStats.class, InputStatsEncoder.INSTANCE);
        // OutputInfo is paired with ThrowingChainFourB, whose a method always throws
        // ColorMath.failureFor(value). A call on that encoder for an OutputInfo therefore ends in
        // that exception and produces no output.
        encoderConfig.a(OutputInfo.class, ThrowingChainFourB.INSTANCE);
        encoderConfig.a(OutputStats.class, OutputStatsEncoder.INSTANCE);
        // RequestInfo is paired with ThrowingLeafC, which also throws from a. Loading that class
        // here registers a single ColorMath binding.
        encoderConfig.a(RequestInfo.class, ThrowingLeafC.INSTANCE);
        // RequestStats is paired with ThrowingChainTwoB. Loading that class registers a two-step
        // chain with ColorMath, and its a method throws like the others.
        encoderConfig.a(RequestStats.class, ThrowingChainTwoB.INSTANCE);
        encoderConfig.a(ResponseInfo.class, ResponseInfoEncoder.INSTANCE);
        encoderConfig.a(ResponseStats.class, ResponseStatsEncoder.INSTANCE);
        encoderConfig.a(ErrorInfo.class, ErrorInfoEncoder.INSTANCE);
        encoderConfig.a(SowActionCallbacks.class, SowActionCallbacksEncoder.INSTANCE);
        encoderConfig.a(SerialDescriptors.class, SerialDescriptorsEncoder.INSTANCE);
        encoderConfig.a(ErrorStats.class, ErrorStatsEncoder.INSTANCE);
        encoderConfig.a(NamedObjectBase.class, NamedObjectBaseEncoder.INSTANCE);
        encoderConfig.a(LatencyInfo.class, LatencyInfoEncoder.INSTANCE);
        encoderConfig.a(BaseFragment.class, BaseFragmentEncoder.INSTANCE);
        encoderConfig.a(ActionHostFragment.class, ActionHostFragmentEncoder.INSTANCE);
        encoderConfig.a(JsonSerializerChecks.class, JsonSerializerChecksEncoder.INSTANCE);
        encoderConfig.a(LatencyStats.class, LatencyStatsEncoder.INSTANCE);
        encoderConfig.a(MemoryInfo.class, MemoryInfoEncoder.INSTANCE);
        encoderConfig.a(MemoryStats.class, MemoryStatsEncoder.INSTANCE);
        encoderConfig.a(InseminationRecord.class, InseminationRecordEncoder.INSTANCE);
        encoderConfig.a(FarmRecord.class, FarmRecordEncoder.INSTANCE);
        encoderConfig.a(app.entries.NetworkInfo.class, NetworkInfoEncoder.INSTANCE);
        encoderConfig.a(NetworkStats.class, NetworkStatsEncoder.INSTANCE);
        encoderConfig.a(MemberFragment.class, MemberFragmentEncoder.INSTANCE);
        encoderConfig.a(Driver.class, DriverEncoder.INSTANCE);
        // StorageInfo is paired with ThrowingChainFour, which registers a four-step chain when its
        // class loads here.
        encoderConfig.a(StorageInfo.class, ThrowingChainFour.INSTANCE);
        encoderConfig.a(StorageStats.class, StorageStatsEncoder.INSTANCE);
        // ReadNotifier is paired with ThrowingChainThree, which registers a three-step chain.
        encoderConfig.a(ReadNotifier.class, ThrowingChainThree.INSTANCE);
        // ServiceSetup is paired with ThrowingChainFive, which has the longest chain, with depths
        // 2 through 5.
        encoderConfig.a(ServiceSetup.class, ThrowingChainFive.INSTANCE);
        encoderConfig.a(CacheInfo.class, CacheInfoEncoder.INSTANCE);
        encoderConfig.a(CacheStats.class, CacheStatsEncoder.INSTANCE);
        encoderConfig.a(QueueInfo.class, QueueInfoEncoder.INSTANCE);
        encoderConfig.a(QueueStats.class, QueueStatsEncoder.INSTANCE);
        encoderConfig.a(TaskInfo.class, TaskInfoEncoder.INSTANCE);
        encoderConfig.a(TaskStats.class, TaskStatsEncoder.INSTANCE);
        encoderConfig.a(JobInfo.class, JobInfoEncoder.INSTANCE);
        encoderConfig.a(JobStats.class, JobStatsEncoder.INSTANCE);
        encoderConfig.a(adapter.CursorIdLookup.class, CursorIdLookupEncoder.INSTANCE);
        encoderConfig.a(BatchInfo.class, BatchInfoEncoder.INSTANCE);
        encoderConfig.a(BatchStats.class, BatchStatsEncoder.INSTANCE);
        encoderConfig.a(UploadInfo.class, UploadInfoEncoder.INSTANCE);
        encoderConfig.a(UploadStats.class, UploadStatsEncoder.INSTANCE);
        encoderConfig.a(DownloadInfo.class, DownloadInfoEncoder.INSTANCE);
        encoderConfig.a(DownloadStats.class, DownloadStatsEncoder.INSTANCE);
        encoderConfig.a(FeatureInfo.class, FeatureInfoEncoder.INSTANCE);
        encoderConfig.a(FeatureStats.class, FeatureStatsEncoder.INSTANCE);
        encoderConfig.a(UsageInfo.class, UsageInfoEncoder.INSTANCE);
        encoderConfig.a(EmptyBase.class, EmptyBaseEncoder.INSTANCE);
        encoderConfig.a(UsageStats.class, UsageStatsEncoder.INSTANCE);
        encoderConfig.a(ImageInfo.class, ImageInfoEncoder.INSTANCE);
        encoderConfig.a(ImageStats.class, ImageStatsEncoder.INSTANCE);
        encoderConfig.a(FrameInfo.class, FrameInfoEncoder.INSTANCE);
        encoderConfig.a(FragmentAdapter.class, FragmentAdapterEncoder.INSTANCE);
        encoderConfig.a(PerformActionCollectionFragment.class, PerformActionCollectionFragmentEncoder.INSTANCE);
        encoderConfig.a(FrameStats.class, FrameStatsEncoder.INSTANCE);
        encoderConfig.a(BufferInfo.class, BufferInfoEncoder.INSTANCE);
        encoderConfig.a(BufferStats.class, BufferStatsEncoder.INSTANCE);
        encoderConfig.a(ThreadInfo.class, ThreadInfoEncoder.INSTANCE);
        encoderConfig.a(ThreadStats.class, ThreadStatsEncoder.INSTANCE);
        encoderConfig.a(PowerInfo.class, PowerInfoEncoder.INSTANCE);
        encoderConfig.a(PowerStats.class, PowerStatsEncoder.INSTANCE);
        encoderConfig.a(ThermalInfo.class, ThermalInfoEncoder.INSTANCE);
        // ThermalStats is paired with ThrowingChainTwo, which builds a two-step chain like
        // ThrowingChainTwoB.
        encoderConfig.a(ThermalStats.class, ThrowingChainTwo.INSTANCE);
        // LocaleInfo is paired with ThrowingLeaf, a single binding whose a method throws.
        encoderConfig.a(LocaleInfo.class, ThrowingLeaf.INSTANCE);
        encoderConfig.a(LocaleStats.class, LocaleStatsEncoder.INSTANCE);
        // DisplayInfo is paired with ThrowingLeafB, which is built the same way as ThrowingLeaf.
        encoderConfig.a(DisplayInfo.class, ThrowingLeafB.INSTANCE);
        encoderConfig.a(DisplayStats.class, DisplayStatsEncoder.INSTANCE);
        encoderConfig.a(SensorInfo.class, SensorInfoEncoder.INSTANCE);
        encoderConfig.a(SensorStats.class, SensorStatsEncoder.INSTANCE);
        encoderConfig.a(PermissionInfo.class, PermissionInfoEncoder.INSTANCE);
        encoderConfig.a(PermissionStats.class, PermissionStatsEncoder.INSTANCE);
        encoderConfig.a(ConsentInfo.class, ConsentInfoEncoder.INSTANCE);
        encoderConfig.a(ConsentStats.class, ConsentStatsEncoder.INSTANCE);
        encoderConfig.a(AccountInfo.class, AccountInfoEncoder.INSTANCE);
        encoderConfig.a(AccountStats.class, AccountStatsEncoder.INSTANCE);
        encoderConfig.a(LicenseInfo.class, LicenseInfoEncoder.INSTANCE);
        encoderConfig.a(LicenseStats.class, LicenseStatsEncoder.INSTANCE);
        encoderConfig.a(PluginInfo.class, PluginInfoEncoder.INSTANCE);
        encoderConfig.a(PluginStats.class, PluginStatsEncoder.INSTANCE);
        encoderConfig.a(ModuleInfo.class, ModuleInfoEncoder.INSTANCE);
        encoderConfig.a(ModuleStats.class, ModuleStatsEncoder.INSTANCE);
        encoderConfig.a(LibraryInfo.class, LibraryInfoEncoder.INSTANCE);
        encoderConfig.a(LibraryStats.class, LibraryStatsEncoder.INSTANCE);
        encoderConfig.a(BuildInfo.class, BuildInfoEncoder.INSTANCE);
        encoderConfig.a(BuildStats.class, BuildStatsEncoder.INSTANCE);
        encoderConfig.a(RuntimeInfo.class, RuntimeInfoEncoder.INSTANCE);
        encoderConfig.a(RuntimeStats.class, RuntimeStatsEncoder.INSTANCE);
        encoderConfig.a(PlatformInfo.class, PlatformInfoEncoder.INSTANCE);
        encoderConfig.a(PlatformStats.class, PlatformStatsEncoder.INSTANCE);
        encoderConfig.a(HardwareInfo.class, HardwareInfoEncoder.INSTANCE);
        encoderConfig.a(HardwareStats.class, HardwareStatsEncoder.INSTANCE);
        encoderConfig.a(SoftwareInfo.class, SoftwareInfoEncoder.INSTANCE);
        encoderConfig.a(AbstractMarker.class, AbstractMarkerEncoder.INSTANCE);
        encoderConfig.a(SoftwareStats.class, SoftwareStatsEncoder.INSTANCE);
        encoderConfig.a(CompoundDrawableHelper.class, CompoundDrawableHelperEncoder.INSTANCE);
        encoderConfig.a(FabCallback.class, FabCallbackEncoder.INSTANCE);
        encoderConfig.a(Preconditions.class, PreconditionsEncoder.INSTANCE);
        encoderConfig.a(ProcessInfo.class, ProcessInfoEncoder.INSTANCE);
        encoderConfig.a(ProcessStats.class, ProcessStatsEncoder.INSTANCE);
        encoderConfig.a(PipelineInfo.class, PipelineInfoEncoder.INSTANCE);
        encoderConfig.a(PipelineStats.class, PipelineStatsEncoder.INSTANCE);
        encoderConfig.a(WeightChartBinder.class, WeightChartBinderEncoder.INSTANCE);
        encoderConfig.a(ActionRecord.class, ActionRecordEncoder.INSTANCE);
        // This is the final pair. After the first full call, all nine Throwing classes have been
        // loaded and have registered their ColorMath chains.
        encoderConfig.a(ConnectionCallback.class, ConnectionCallbackEncoder.INSTANCE);
    }


}
