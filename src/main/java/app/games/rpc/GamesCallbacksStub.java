/*
 * Turns incoming Binder transactions on the callbacks descriptor into calls on the abstract
 * GamesCallbacks methods, which a subclass implements. dispatchTransaction selects a method by
 * transaction code through a chain of nested switches, where each default hands the code to the
 * next group. It reads that method's arguments from the data parcel and calls it. Arguments are
 * read in exactly the order the call expressions list them, because Java evaluates arguments left
 * to right. Every recognised code ends with the no-exception header written to the reply and a
 * true result, while any other code returns false with nothing written.
 */
package app.games.rpc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.video.VideoCapabilities;

/**
 * Subclass and implement every GamesCallbacks method, since this class supplies only the decoding.
 * An instance is what GamesServiceProxy writes with writeStrongInterface when a call takes
 * callbacks.
 */
public abstract class GamesCallbacksStub extends BaseStub implements GamesCallbacks {
    /**
     * Gives BaseStub the descriptor string for the callbacks interface. This class holds no other
     * state.
     */
    public GamesCallbacksStub() {
        super("com.google.android.gms.games.internal.IGamesCallbacks");
    }

    /**
     * Final, so subclasses cannot change the decoding. The flags argument is never consulted.
     * Nothing is written to reply before the chosen callback returns, so an exception thrown by a
     * callback propagates out of this method without the no-exception header.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 5001 to 5011 are tried first. The nested switches below cover 5016 to 5040, 6001
        // and 6002, 8001 to 8010, 10001 to 10006, and a last mixed set from 9001 up to 20020.
        // Codes between groups, such as 5012 to 5015, match nothing and fall through to the final
        // false.
        switch (code) {
            case 5001:
                // Reads the int status code before the string id, and swapping the two reads would
                // misread both values.
                onPeerJoinedRoom(data.readInt(), data.readString());
                break;
            case 5002:
                // DataHolder-only callbacks consume a single parcelable from data through
                // ParcelHelper with DataHolder.CREATOR, and most cases below repeat this one-read
                // pattern.
                onInvitationsListed(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                break;
            case 5003:
                onPeerDisconnected(data.readInt(), data.readString());
                break;
            case 5004:
                onGameBriefLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                break;
            case 5005:
                // The two DataHolders come from consecutive reads: the first becomes dataHolder
                // and the second otherDataHolder, because argument expressions run left to right.
                onSnapshotsResolved(ParcelHelper.createParcelable(data, DataHolder.CREATOR),
                        ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                break;
            case 5006:
                onMatchesUpdated(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                break;
            case 5007:
                onLeaderboardsListed(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                break;
            case 5008:
                onSnapshotsInvalidated(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                break;
            case 5009:
                // Codes 5009 and 5010 read identically, so only the code decides whether
                // onPlayerLoaded or onPlayersLoaded runs.
                onPlayerLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                break;
            case 5010:
                onPlayersLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                break;
            case 5011:
                onEventsArchived(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                break;
            // Unmatched codes enter the next group here. When the inner switch finishes with a
            // match, control reaches the end of this outer switch, so no break is needed after it.
            default:
                switch (code) {
                    case 5016:
                        // Takes no arguments, so nothing is read from data before the callback
                        // runs.
                        onInvitationCleared();
                        break;
                    case 5017:
                        onAchievementsCleared(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5018:
                        onAccountLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5019:
                        onRecallLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5020:
                        onPeerConnected(data.readInt(), data.readString());
                        break;
                    case 5021:
                        onRequestsLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5022:
                        onAchievementUnlocked(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5023:
                        onAccountsLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5024:
                        onAvatarLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5025:
                        onLeaderboardsLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5026:
                        // Reads the DataHolder, then a string array via Parcel.createStringArray,
                        // which yields null when the sender wrote a null array. Codes 5027 through
                        // 5031 follow the same two-read layout.
                        onBadgesLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
                        break;
                    case 5027:
                        onStatsLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
                        break;
                    case 5028:
                        onAchievementsLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR),
                                data.createStringArray());
                        break;
                    case 5029:
                        onAchievementsUpdated(ParcelHelper.createParcelable(data, DataHolder.CREATOR),
                                data.createStringArray());
                        break;
                    case 5030:
                        onPlayersFetched(ParcelHelper.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
                        break;
                    case 5031:
                        onInvitationsLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR),
                                data.createStringArray());
                        break;
                    case 5032:
                        // Decodes with RealTimeMessage.CREATOR instead of the DataHolder creator,
                        // so the sender must have written a RealTimeMessage in this slot.
                        onRealTimeMessage(ParcelHelper.createParcelable(data, RealTimeMessage.CREATOR));
                        break;
                    case 5033:
                        // Three reads in order: two ints, the first going to statusCode and the
                        // second to value, then the string id.
                        onP2PStatus(data.readInt(), data.readInt(), data.readString());
                        break;
                    case 5034:
                        // Reads the int, then the string, then the boolean through
                        // ParcelHelper.readBoolean, matching the order of onMessageReceived's
                        // parameters.
                        onMessageReceived(data.readInt(), data.readString(), ParcelHelper.readBoolean(data));
                        break;
                    case 5035:
                        onInvitationsUpdated(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5036:
                        // Status-only callbacks read a single int and nothing else from the
                        // parcel.
                        onRoomDisconnected(data.readInt());
                        break;
                    case 5037:
                        onTurnBasedMatchesLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5038:
                        onLeaderboardsUpdated(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5039:
                        onScoresLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                        break;
                    case 5040:
                        onRoomCreatedWithStatus(data.readInt());
                        break;
                    // Codes outside 5016 to 5040 continue into the 6000 group.
                    default:
                        switch (code) {
                            case 6001:
                                // String-only callbacks read one string, and the 6000 group holds
                                // just these two codes.
                                onRoomInvited(data.readString());
                                break;
                            case 6002:
                                onRoomJoined(data.readString());
                                break;
                            default:
                                switch (code) {
                                    case 8001:
                                        // The 8000 group mixes layouts: DataHolder-only,
                                        // int-then-Bundle, int-then-string and string-only cases
                                        // all appear here.
                                        onGamesLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                        break;
                                    case 8002:
                                        onTurnBasedMatchChanged(data.readInt(),
                                                ParcelHelper.createParcelable(data, Bundle.CREATOR));
                                        break;
                                    case 8003:
                                        onProfileSaved(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                        break;
                                    case 8004:
                                        onLeaderboardScoreLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                        break;
                                    case 8005:
                                        onEventsLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                        break;
                                    case 8006:
                                        onMatchesLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                        break;
                                    case 8007:
                                        onPeerJoined(data.readInt(), data.readString());
                                        break;
                                    case 8008:
                                        onSnapshotsLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                        break;
                                    case 8009:
                                        // Reads one string, which is null if the sender wrote a
                                        // null string, as Parcel.readString allows.
                                        onInvitationRemoved(data.readString());
                                        break;
                                    case 8010:
                                        onTurnChanged(data.readString());
                                        break;
                                    default:
                                        switch (code) {
                                            case 10001:
                                                // The 10000 group covers 10001 to 10006 without
                                                // gaps.
                                                onVideosLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                break;
                                            case 10002:
                                                onSignedOut(data.readString());
                                                break;
                                            case 10003:
                                                onNotificationsLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                break;
                                            case 10004:
                                                onSpotlightLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                break;
                                            case 10005:
                                                onProfileResult(data.readInt(), ParcelHelper.createParcelable(data, Bundle.CREATOR));
                                                break;
                                            case 10006:
                                                onGameInstancesLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                break;
                                            default:
                                                // This last group breaks the numeric grouping, with
                                                // 9001 beside codes from 11001 to 20020. Java
                                                // rejects duplicate labels only within one switch,
                                                // so a code repeated in two groups would compile,
                                                // but only the earlier group's case would ever run.
                                                switch (code) {
                                                    case 9001:
                                                        // Code 9001 is checked here only after every earlier
                                                        // group has missed it.
                                                        onEventsUpdated(
                                                                ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                        break;
                                                    case 11001:
                                                        onSessionStarted(data.readInt(),
                                                                ParcelHelper.createParcelable(data, Bundle.CREATOR));
                                                        break;
                                                    case 12001:
                                                        onRequestsUpdated(
                                                                ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                        break;
                                                    case 12003:
                                                        onTurnBasedResult(data.readInt(),
                                                                ParcelHelper.createParcelable(data, Bundle.CREATOR));
                                                        break;
                                                    case 12004:
                                                        onSnapshotOpened(
                                                                ParcelHelper.createParcelable(data, DataHolder.CREATOR),
                                                                ParcelHelper.createParcelable(data, Contents.CREATOR));
                                                        break;
                                                    case 12005:
                                                        onSnapshotDeleted(
                                                                ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                        break;
                                                    case 12006:
                                                        onSnapshotMetadataLoaded(
                                                                ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                        break;
                                                    case 12007:
                                                        onSnapshotsUpdated(
                                                                ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                        break;
                                                    case 12008:
                                                        onRoomsLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                        break;
                                                    case 12011:
                                                        onCapabilitiesLoaded(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 12012:
                                                        // Int status, then string id: the same layout as
                                                        // 5001, 5003, 5020 and 8007.
                                                        onRoomReady(data.readInt(), data.readString());
                                                        break;
                                                    case 12013:
                                                        onSavedGamesLoaded(ParcelHelper.createParcelable(data, DataHolder.CREATOR));
                                                        break;
                                                    case 12014:
                                                        onInvitationsRefreshed(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 12015:
                                                        onQuestAccepted(data.readInt(),
                                                                ParcelHelper.createParcelable(data,
                                                                        Bundle.CREATOR));
                                                        break;
                                                    case 12016:
                                                        onScoreSubmitted(ParcelHelper.createParcelable(data,
                                                                DataHolder.CREATOR));
                                                        break;
                                                    case 12017:
                                                        // Five reads in sequence: the DataHolder, the string
                                                        // id, then three Contents that land in
                                                        // firstContents, secondContents and thirdContents in
                                                        // that order. For example, a sender that wrote
                                                        // contents A, B and C delivers A as firstContents
                                                        // and C as thirdContents.
                                                        onSnapshotCommitted(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR),
                                                                data.readString(),
                                                                ParcelHelper.createParcelable(data,
                                                                        Contents.CREATOR),
                                                                ParcelHelper.createParcelable(data,
                                                                        Contents.CREATOR),
                                                                ParcelHelper.createParcelable(data,
                                                                        Contents.CREATOR));
                                                        break;
                                                    case 13001:
                                                        onSettingsLoaded(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 13002:
                                                        onRequestAccepted(data.readInt());
                                                        break;
                                                    case 14001:
                                                        onNotificationsBatch(
                                                                data.createTypedArray(DataHolder.CREATOR));
                                                        break;
                                                    case 15001:
                                                        onQuestsUpdated(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 17002:
                                                        onSignedIn(data.readInt());
                                                        break;
                                                    case 19001:
                                                        onVideoCapabilities(
                                                                data.readInt(),
                                                                ParcelHelper.createParcelable(
                                                                        data,
                                                                        VideoCapabilities.CREATOR));
                                                        break;
                                                    case 19002:
                                                        onRealTimeRoomStatus(
                                                                data.readInt(),
                                                                ParcelHelper.readBoolean(data));
                                                        break;
                                                    case 19006:
                                                        // Codes 19003 to 19005 have no case, so they reach
                                                        // the false return.
                                                        onVideosUpdated(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 19007:
                                                        onRoomLeft(
                                                                data.readInt(),
                                                                ParcelHelper.createParcelable(data,
                                                                        Bundle.CREATOR));
                                                        break;
                                                    case 19008:
                                                        onRequestSent(data.readInt());
                                                        break;
                                                    case 19009:
                                                        onLeftRoomStatus(data.readInt());
                                                        break;
                                                    case 19010:
                                                        onRoomStatusReported(data.readInt());
                                                        break;
                                                    case 20001:
                                                        // The 20000 run stops at 20009 and resumes at 20012,
                                                        // 20019 and 20020. Codes in between return false.
                                                        onNotificationsUpdated(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 20002:
                                                        onInvitesLoaded(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 20003:
                                                        onPlayerSearchLoaded(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 20004:
                                                        onPlayerProfileLoaded(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 20005:
                                                        onGameLoaded(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 20006:
                                                        onPlayerSearchResults(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 20007:
                                                        onGameUpdated(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 20008:
                                                        onQuestsLoaded(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 20009:
                                                        onQuestProgressed(
                                                                ParcelHelper.createParcelable(data,
                                                                        DataHolder.CREATOR));
                                                        break;
                                                    case 20012:
                                                        onSignInResult(
                                                                ParcelHelper.createParcelable(data,
                                                                        Status.CREATOR));
                                                        break;
                                                    case 20019:
                                                        onPlayerLeftRoom(data.readInt());
                                                        break;
                                                    case 20020:
                                                        onMatchResult(
                                                                data.readInt(),
                                                                ParcelHelper.createParcelable(data,
                                                                        Bundle.CREATOR));
                                                        break;
                                                    default:
                                                        // The one exit without a reply. Any code that
                                                        // matched no case in any group lands here; for
                                                        // instance, 5012 misses the first group's 5001 to
                                                        // 5011 and then every later group.
                                                        return false;
                                                }
                                                // This break and the next two each leave one
                                                // enclosing switch, so a match in the last group
                                                // climbs out to the reply write below.
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                }
        }
        // Reached for every handled code after its callback returns normally. The reply carries
        // only the no-exception header and no result value.
        reply.writeNoException();
        // True marks the code as handled, as opposed to the false returned for unknown codes.
        return true;
    }
}
