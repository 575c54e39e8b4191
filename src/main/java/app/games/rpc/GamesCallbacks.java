/*
 * Declares the callbacks that the games service side can invoke on this process. An object
 * implementing it is passed to GamesService calls and reaches the service as a binder. Incoming
 * traffic is decoded by GamesCallbacksStub, which maps one transaction code to each method here
 * and reads the arguments from the parcel in the order these parameters list them. Most results
 * arrive as a DataHolder, and some arrive as an int status paired with a Bundle, a string id or a
 * boolean.
 */
package app.games.rpc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.video.VideoCapabilities;

public interface GamesCallbacks extends IInterface {

	void onInvitationRemoved(String id)
	throws RemoteException;

	/**
	 * Delivered for code 12003, with the int status read before the Bundle.
	 */
	void onTurnBasedResult(int statusCode, Bundle bundle)
	throws RemoteException;

	/**
	 * Delivered for code 20020, with the same int-then-Bundle layout as onTurnBasedResult.
	 */
	void onMatchResult(int statusCode, Bundle bundle)
	throws RemoteException;

	void onPlayersLoaded(DataHolder dataHolder)
	throws RemoteException;

	/**
	 * Delivered for code 12004, with the DataHolder read first and the Contents second.
	 */
	void onSnapshotOpened(DataHolder dataHolder,
			Contents contents)
			throws RemoteException;

	void onScoresLoaded(DataHolder dataHolder)
	throws RemoteException;

	/**
	 * Delivered for code 5028. ids comes from Parcel.createStringArray, so it is null when the
	 * sender wrote a null array.
	 */
	void onAchievementsLoaded(DataHolder dataHolder,
			String[] ids)
			throws RemoteException;

	void onLeaderboardsLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onInvitationsLoaded(DataHolder dataHolder,
			String[] ids)
			throws RemoteException;

	/**
	 * Delivered for code 12017 from five sequential reads, so the three Contents keep the order in
	 * which the sender wrote them.
	 */
	void onSnapshotCommitted(DataHolder dataHolder,
			String id,
			Contents firstContents,
			Contents secondContents,
			Contents thirdContents)
			throws RemoteException;

	void onGamesLoaded(DataHolder dataHolder)
	throws RemoteException;

	/**
	 * Delivered for code 5030, using the same DataHolder-then-string-array layout as
	 * onAchievementsLoaded.
	 */
	void onPlayersFetched(DataHolder dataHolder,
			String[] ids)
			throws RemoteException;

	void onRequestSent(int statusCode)
	throws RemoteException;

	void onRoomsLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onInvitesLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onSnapshotsLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onRoomLeft(int statusCode, Bundle bundle)
	throws RemoteException;

	void onPlayerSearchLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onSnapshotDeleted(DataHolder dataHolder)
	throws RemoteException;

	void onQuestsLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onEventsLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onNotificationsLoaded(DataHolder dataHolder)
	throws RemoteException;

	/**
	 * Delivered for code 20012. It is the only callback whose single argument is a Status.
	 */
	void onSignInResult(Status status)
	throws RemoteException;

	void onSnapshotMetadataLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onLeaderboardScoreLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onVideosLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onTurnChanged(String id)
	throws RemoteException;

	void onAchievementsUpdated(DataHolder dataHolder,
			String[] ids)
			throws RemoteException;

	void onSavedGamesLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onPlayerProfileLoaded(DataHolder dataHolder)
	throws RemoteException;

	/**
	 * Delivered for code 5016. It carries no arguments, so nothing is read from the parcel.
	 */
	void onInvitationCleared()
	throws RemoteException;

	void onQuestProgressed(DataHolder dataHolder)
	throws RemoteException;

	void onRoomJoined(String id)
	throws RemoteException;

	void onRoomReady(int statusCode, String id)
	throws RemoteException;

	void onCapabilitiesLoaded(DataHolder dataHolder)
	throws RemoteException;

	/**
	 * Delivered for code 19001, with the int status read before the VideoCapabilities.
	 */
	void onVideoCapabilities(int statusCode,
			VideoCapabilities capabilities)
					throws RemoteException;

	void onGameBriefLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onAccountLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onPlayerLeftRoom(int statusCode)
	throws RemoteException;

	void onInvitationsListed(DataHolder dataHolder)
	throws RemoteException;

	/**
	 * Delivered for code 8002, with the int status first and the Bundle second.
	 */
	void onTurnBasedMatchChanged(int statusCode,
			Bundle bundle)
			throws RemoteException;

	void onRecallLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onSettingsLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onRoomInvited(String id)
	throws RemoteException;

	void onMatchesLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onBadgesLoaded(DataHolder dataHolder,
			String[] ids)
			throws RemoteException;

	void onSpotlightLoaded(DataHolder dataHolder)
	throws RemoteException;

	/**
	 * Delivered for code 19002, with the int status read before the boolean.
	 */
	void onRealTimeRoomStatus(int statusCode,
			boolean flag)
			throws RemoteException;

	/**
	 * Delivered for code 5034, reading the int, then the string, then the boolean.
	 */
	void onMessageReceived(int statusCode,
			String id,
			boolean flag)
					throws RemoteException;

	void onStatsLoaded(DataHolder dataHolder,
			String[] ids)
			throws RemoteException;

	void onPeerConnected(int statusCode, String id)
	throws RemoteException;

	void onPlayerLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onGameLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onLeaderboardsListed(DataHolder dataHolder)
	throws RemoteException;

	void onSessionStarted(int statusCode, Bundle bundle)
	throws RemoteException;

	void onAvatarLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onAchievementUnlocked(DataHolder dataHolder)
	throws RemoteException;

	void onRoomDisconnected(int statusCode)
	throws RemoteException;

	void onSignedOut(String id)
	throws RemoteException;

	void onPeerDisconnected(int statusCode, String id)
	throws RemoteException;

	void onSnapshotsUpdated(DataHolder dataHolder)
	throws RemoteException;

	void onSignedIn(int statusCode)
	throws RemoteException;

	void onEventsUpdated(DataHolder dataHolder)
	throws RemoteException;

	void onRequestAccepted(int statusCode)
	throws RemoteException;

	void onRoomStatusReported(int statusCode)
	throws RemoteException;

	/**
	 * Delivered for code 14001 as a whole typed array, which is null if the sender wrote a null
	 * array.
	 */
	void onNotificationsBatch(DataHolder[] dataHolders)
			throws RemoteException;

	/**
	 * Delivered for code 5033, where the first int read becomes statusCode and the second becomes
	 * value.
	 */
	void onP2PStatus(int statusCode, int value,
			String id)
					throws RemoteException;

	void onQuestsUpdated(DataHolder dataHolder)
	throws RemoteException;

	void onSnapshotsInvalidated(DataHolder dataHolder)
	throws RemoteException;

	void onInvitationsRefreshed(DataHolder dataHolder)
	throws RemoteException;

	void onAccountsLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onGameInstancesLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onVideosUpdated(DataHolder dataHolder)
	throws RemoteException;

	void onLeftRoomStatus(int statusCode)
	throws RemoteException;

	void onPlayerSearchResults(DataHolder dataHolder)
	throws RemoteException;

	void onMatchesUpdated(DataHolder dataHolder)
	throws RemoteException;

	void onRoomCreatedWithStatus(int statusCode)
	throws RemoteException;

	void onRequestsLoaded(DataHolder dataHolder)
	throws RemoteException;

	void onProfileResult(int statusCode,
			Bundle bundle)
			throws RemoteException;

	void onProfileSaved(DataHolder dataHolder)
	throws RemoteException;

	void onPeerJoined(int statusCode, String id)
	throws RemoteException;

	void onRequestsUpdated(DataHolder dataHolder)
	throws RemoteException;

	/**
	 * Delivered for code 5005. The first DataHolder read becomes dataHolder and the second becomes
	 * otherDataHolder.
	 */
	void onSnapshotsResolved(DataHolder dataHolder,
			DataHolder otherDataHolder)
					throws RemoteException;

	void onNotificationsUpdated(DataHolder dataHolder)
	throws RemoteException;

	void onScoreSubmitted(DataHolder dataHolder)
	throws RemoteException;

	void onAchievementsCleared(DataHolder dataHolder)
	throws RemoteException;

	void onGameUpdated(DataHolder dataHolder)
	throws RemoteException;

	/**
	 * Delivered for code 5032, decoded with RealTimeMessage.CREATOR rather than the DataHolder
	 * creator.
	 */
	void onRealTimeMessage(RealTimeMessage message)
	throws RemoteException;

	void onPeerJoinedRoom(int statusCode, String id)
	throws RemoteException;

	void onEventsArchived(DataHolder dataHolder)
	throws RemoteException;

	void onLeaderboardsUpdated(DataHolder dataHolder)
	throws RemoteException;

	void onQuestAccepted(int statusCode,
			Bundle bundle)
			throws RemoteException;

	void onInvitationsUpdated(DataHolder dataHolder)
	throws RemoteException;

	void onTurnBasedMatchesLoaded(DataHolder dataHolder)
	throws RemoteException;
}
