/*
 * Refreshes the systems of the active profiles by paging through ProfileDto records with a
 * SearchResultIterator. Each profile is handed to IPerfilesServicio.transActualizarSistemasPerfil
 * with the given company code and user id. Both setters must be called before
 * updateSystemsByProfile, which uses dataService for the paged search and perfilesService for each
 * update.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.kruger.utilitario.dao.commons.annotations.NoTransaction;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultIterator;
import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.servicio.IPerfilesServicio;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.Iterator;

/**
 * Clase que contiene servicios para el manejo de perfiles de usuario.
 */
public class PerfilesUtilServicio {
    private DataService dataService;
    private IPerfilesServicio perfilesService;

    public void setDataService(DataService dataService) {
	this.dataService = dataService;
    }

    public void setPerfilesService(IPerfilesServicio perfilesService) {
	this.perfilesService = perfilesService;
    }

    @NoTransaction
    public void updateSystemsByProfile(Integer codCompania, String userId) {
	ProfileDto profileDto = new ProfileDto();
	profileDto.setProfileStatus(Boolean.TRUE);
	profileDto.setFirstResult(0);
	// The ProfileDto doubles as the search criteria: active status only, first result 0 and at
	// most 100 results per page, fetched through the findObjectsPaged method name.
	profileDto.setMaxResults(100);
	// Recorre los perfiles activos por paginas
	SearchResultIterator iter = new SearchResultIterator(profileDto, dataService, "findObjectsPaged");
	int cont = 0;
	while (((Iterator) iter).hasNext()) {
	    // The raw Iterator casts yield Object, hence the ProfileDto cast on each element.
	    ProfileDto profile = (ProfileDto) ((Iterator) iter).next();
	    if (profile != null) {
		perfilesService.transActualizarSistemasPerfil(codCompania, userId, profile);
	    }
	    // The counter rises for every item the iterator returns, including null items that were
	    // skipped, and the log reports the running total after each one.
	    cont++;
	    CorporativoLogger.LOG.info("Se han actualizado {} perfiles y sus sistemas", Integer.valueOf(cont));
	}
    }

}
