package com.ZALDEDEX.HaberDD.library.operation;

import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.entitlement.Entitlement;
import com.ZALDEDEX.HaberDD.entitlement.EntitlementService;
import com.ZALDEDEX.HaberDD.entitlement.exceptions.EntitlementException;
import com.ZALDEDEX.HaberDD.library.model.LibraryModel;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.model.vo.FolioDescriptor;
import com.ZALDEDEX.HaberDD.persistence.PersistenceManager;
import com.ZALDEDEX.HaberDD.utils.NetworkUtils;
import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * Sign-out operation: logs the user out, then either prunes the library (content viewer) or
 * refreshes or clears the entitlements of folios that carry a product id.
 */
public class SignOut extends Operation<Void> {

	@Inject
	AuthenticationProvider _authenticationProvider;
	@Inject
	EntitlementService _entitlementService;
	@Inject
	LibraryModel _libraryModel;
	@Inject
	NetworkUtils _networkUtils;
	@Inject
	PersistenceManager _persistenceManager;
	@Inject
	SettingsService _settingsService;

	protected SignOut() {
		// The flag passed up is fixed to true for every sign-out.
		super(true);
	}

	@Override
	public void postConstruct() {
		super.postConstruct();
		// Ties the operation to the library model, so the _key passed to updateWith and
		// removeFolios below belongs to that owner.
		this.setOwner(_libraryModel);
	}

	@Override
	protected void doWork() throws Throwable {		
        boolean persist = false;
        
        // Logout comes first, so the entitlements fetched below reflect the signed-out state
        // rather than the previous user.
        _authenticationProvider.logout();
        if (_settingsService.isAdobeContentViewer()) {
            doWorkForAdobeContentViewer();
        } else {
            // Group the folios that have a product id by that product id.
            Multimap<String, Folio> integratorProductFolios = HashMultimap.create();
            for (Folio folio: _libraryModel.getFolios().values()) {
                if (!Strings.isNullOrEmpty(folio.getProductId())) {

                    // HashMultimap keeps several folios under one product id, and a repeated (id,
                    // folio) pair is stored only once.
                    integratorProductFolios.put(folio.getProductId(), folio);

                    // If the folio is downloading and it is not a free folio then we must cancel the download as the user has just signed out.
                    // If the folio is to be free then we want to keep downloading it.
                    if (!folio.isFree() && folio.isDownloading() && folio.getEntitlementType() != null) {
                        Operation currentStateChangingOperation = folio.getCurrentStateChangingOperation();
                        // Only download operations are cancelled; other state-changing operations
                        // run on.
                        if (currentStateChangingOperation != null && currentStateChangingOperation instanceof BaseFolioDownload) {
                            currentStateChangingOperation.cancel();
                        }
                    }
                }
            }

            if (_networkUtils.isOnline()) {
                try {
                	// Get updated entitlements from the service.
                    List<Entitlement> entitlements = _entitlementService.getEntitlements();
                    if (entitlements != null) {
                        // Iterate through the entitlements to update the folios that match.
                        for (Entitlement entitlement: entitlements) {
                            // Get the folio(s) that represent the entitlement.
                            Collection<Folio> folios = integratorProductFolios.get(entitlement.productId);
                            // get on a Multimap returns an empty collection, never null, for an
                            // unknown id, so emptiness is the "not found" test.
                            if (!folios.isEmpty()) {
                                // Update the folio(s) that represent the entitlement with the newly updated entitlement info.
                                for (Folio folio: folios) {
                                    // Update the folio to with updated entitlement info.
                                    FolioDescriptor folioDescriptor = new FolioDescriptor();
                                    folioDescriptor.id = folio.getId();
                                    folioDescriptor.entitlementType = Strings.nullToEmpty(entitlement.type);
                                    folioDescriptor.subscriberId = Strings.nullToEmpty(entitlement.subscriberId);
                                    folioDescriptor.subscriberType = Strings.nullToEmpty(entitlement.subscriberType);
                                    // Non-short-circuit |= makes every folio get updated, and
                                    // persist stays true once any update reports a change.
                                    persist |= folio.updateWith(_key, folioDescriptor);
                                }

                                // Since we updated these folios from the entitlement service remove them from the multimap.
                                integratorProductFolios.removeAll(entitlement.productId);
                            } else {
                                DpsLog.e(DpsLogCategory.AUTHENTICATION,
                                        "A pending update for folio with product id %s " +
                                                "could not complete because the folio could not be found.", entitlement.productId);
                            }
                        }

                        // Since the above loop removes folios, any left in integratorProductFolios
                        // were not returned by the entitlements service.
                        // Thus, we need to clear their entitlements too.
                        Collection<Folio> folios = integratorProductFolios.values();
                        // Unlike clearIntegratorEntitlements, this clears every leftover folio
                        // whatever its current entitlement type.
                        for (Folio folio: folios) {
                            FolioDescriptor folioDescriptor = new FolioDescriptor();
                            folioDescriptor.id = folio.getId();
                            folioDescriptor.entitlementType = "";
                            persist |= folio.updateWith(_key, folioDescriptor);
                        }
                        // update library only when there is a folio being modified.
                        if (persist) {
                            _libraryModel.persist();
                            // Reset so the final persist check below does not write the library a
                            // second time.
                            persist = false;
                        }
                    }
                } catch (EntitlementException e) {
                    DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "exception while trying to get entitlements.");
                    // if we had an issue we want to clear the integrator entitlements.
                    if (clearIntegratorEntitlements(integratorProductFolios.values()) || persist) {
                        persist = true;
                    }
                }
            } else {
                // if we're offline we want to clear the integrator entitlements.
                if (clearIntegratorEntitlements(integratorProductFolios.values())) {
                    persist = true;
                }
            }


            // Reached after a failed fetch or offline; a null entitlement list leaves persist
            // false and nothing is written.
            if (persist) {
                _libraryModel.persist();
            }
        }
	}

    /**
     * In Adobe content viewers, sign-out cancels folio downloads and removes all
     * non-installed folios from the library.
     */
    private void doWorkForAdobeContentViewer() throws Throwable {
        // Folios are collected first and removed after the loop, so the library's folio map is not
        // changed while it is iterated.
        List<Folio> foliosToRemove = new ArrayList<>();
        for (Folio folio : _libraryModel.getFolios().values()) {
            // first cancel folio downloads.
            Operation ownerOperation = folio.getCurrentStateChangingOperation();
            // instanceof is false for null, so folios with no current operation are skipped.
            if (ownerOperation instanceof BaseFolioDownload) {
                ownerOperation.cancel();
            }

            // remove non-installed folios.
            if (!folio.isInstalled()) {
                foliosToRemove.add(folio);
            }
        }

        // remove non-installed folios from library.
        if (foliosToRemove.size() > 0) {
            _libraryModel.removeFolios(_key, foliosToRemove);
            // The library is persisted before each folio's own metadata is removed, so the saved
            // library never lists a folio whose files are already gone.
            _libraryModel.persist();

            // unpersist non-installed folios metadata from filesystem.
            for (Folio folio : foliosToRemove) {
                folio.unpersist();
            }
        }
    }

	/**
	 * Clears the integrator entitlements.
	 * @param folios The folios for which to clear entitlements.
	 * @return true if any of the folios were changed otherwise false.
	 */
	private boolean clearIntegratorEntitlements(Collection<Folio> folios) {
        boolean folioChanged = false;

        for (Folio folio : folios) {
            // Only folios whose type is exactly "integrator" are cleared; a null type fails the
            // check without an exception.
            if ("integrator".equals(folio.getEntitlementType())) {
                FolioDescriptor folioDescriptor = new FolioDescriptor();
                folioDescriptor.id = folio.getId();
                folioDescriptor.entitlementType = "";
                // updateWith is called first so it runs for every match even after folioChanged is
                // already true.
                folioChanged = folio.updateWith(_key, folioDescriptor) || folioChanged;
            }
        }

        return folioChanged;
	}
}
