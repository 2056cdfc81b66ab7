/*
 * Manages systems and their links to companies, establishments, user profiles and work groups. It
 * uses an injected DataGestor for generic find, create and update calls, and an injected SystemDAO
 * for two lookups. Creation first checks the system id for an existing row and reports a duplicate
 * as an error on the value object instead of throwing. Updating rewrites the system row and then,
 * for each company, reconciles every link table against the requested lists: matching rows are
 * activated, absent ones deactivated and unknown ones created, never deleted. Both collaborators
 * must be set through their setters before any method that uses them runs.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.EstablecimientoSistemaDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoSistemaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ISistemasGestor;
import ec.com.smx.corpv2.persistencia.dao.SystemDAO;
import ec.com.smx.framework.common.util.ColeccionesUtil;
import ec.com.smx.frameworkv2.multicompany.dto.CompanyDto;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.ProfileCompanySystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;
import ec.com.smx.frameworkv2.multicompany.dto.UserCompanySystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Clase gestora para el dominio de Sistemas
 */
public class SistemasGestor implements ISistemasGestor {

    /**
     * Generic persistence helper used for every find, create and update in the create and update
     * methods; it stays null until setDataGestor is called.
     */
    private DataGestor dataGestor;

    /**
     * Used only by the two find methods at the end of the class.
     */
    private SystemDAO systemDAO;

    /**
     * @param systemDAO the systemDAO to set
     */
    public void setSystemDAO(SystemDAO systemDAO) {
        this.systemDAO = systemDAO;
    }

    /**
     * @param dataGestor the dataGestor to set
     */
    public void setDataGestor(DataGestor dataGestor) {
        this.dataGestor = dataGestor;
    }

    /*
     * (non-Javadoc)
     *
     * @see ec.com.smx.corpv2.gestor.ISistemasGestor#crearSistema(ec.com.kruger.utilitario.dao.commons.dto.BaseVO)
     */
    @Override
    public void crearSistema(BaseVO<SystemDto> systemVO) throws CorporativoException {
        try {
            String systemId = systemVO.getBaseDTO().getSystemId();

            SystemDto systemNewDto = new SystemDto();
            systemNewDto.setSystemId(systemId);
            // findUnique uses a DTO with only systemId set as the query example; a null result
            // means no system with that id exists yet.
            systemNewDto = dataGestor.findUnique(systemNewDto);

            if (systemNewDto == null) {
                dataGestor.create((SearchDTO) systemVO.getBaseDTO());
            } else {
                // A duplicate is not an exception: the message is attached to the VO and nothing
                // is written, so callers must check the VO for errors.
                systemVO.addError(CorporativoMensajes.getInstancia().getString("error.sistema.codigoduplicado"));
            }
        } catch (DAOException ex) {
            // Only DAOException is wrapped here; runtime exceptions pass through unchanged.
            throw new CorporativoException(ex);
        }
    }

    /**
     * Synchronises a system and its links. A null collection argument leaves that kind of link
     * untouched, while an empty one deactivates every link of that kind for each company
     * processed. If companyDtoList is null, no link table is touched at all, including
     * establishments, profiles and groups.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void actualizarSistema(SystemDto systemDto, Collection<CompanyDto> companyDtoList, Collection<EstablecimientoDTO> establecimientoList, Collection<ProfileDto> profileList, Collection<GrupoTrabajoDTO> grupoTrabajoList) throws CorporativoException {

        // These local copies are reassigned for each company below, so a retired company can be
        // given empty lists while the caller's arguments stay as they are.
        Collection<EstablecimientoDTO> establecimientoListIn = establecimientoList;
        Collection<GrupoTrabajoDTO> grupoTrabajoListIn = grupoTrabajoList;
        Collection<ProfileDto> profileListIn = profileList;
        try {
            String systemId = systemDto.getSystemId();
            // The user on the incoming DTO is stamped as the audit user on every link row this
            // call creates or changes.
            String userAudit = systemDto.getUserId();

            SystemDto systemNewDto = new SystemDto();
            systemNewDto.setSystemId(systemId);
            // When no system with this id exists, the general data is not updated, but the link
            // reconciliation below still runs.
            systemNewDto = dataGestor.findUnique(systemNewDto);

            if (systemNewDto == null) {
                // No existe el sistema
            } else if (systemDto != null) {
                // Actualiza los datos generales del sistema
                dataGestor.update(systemDto);

            }

            if (companyDtoList != null) {
                // Un sistema podr\u00E1 estar asociado a varias compa\u00F1ias
                Collection<CompanySystemDto> comSysNuevos = new ArrayList<CompanySystemDto>(companyDtoList.size());
                CompanySystemDto companySystemNewDto = null;
                // Builds one active link row per requested company, keyed by company and this
                // system; these rows are the desired state that the existing rows are compared
                // against.
                for (CompanyDto companyDto : companyDtoList) {
                    companySystemNewDto = new CompanySystemDto();
                    companySystemNewDto.getId().setCompanyId(companyDto.getCompanyId());
                    companySystemNewDto.getId().setSystemId(systemId);
                    companySystemNewDto.setCompanySystemStatus(Boolean.TRUE);
                    companySystemNewDto.setUserId(userAudit);
                    comSysNuevos.add(companySystemNewDto);
                }

                // Buscar si ya existe el sistema
                companySystemNewDto = new CompanySystemDto();
                companySystemNewDto.getId().setSystemId(systemId);
                // Reads every company link of this system, active or not, using an example DTO
                // with only the system id set.
                Collection<CompanySystemDto> companySystemExistentes = dataGestor.findObjects(companySystemNewDto);

                // Se toma el id como llave
                String codigoCompania = "id";
                Collection<Integer> companiasRetiradas = new ArrayList<Integer>();
                for (CompanySystemDto comSysDto : companySystemExistentes) {
                    // Looks for a requested row whose id (company plus system) equals this
                    // existing row's id; a null or empty result means the company was dropped from
                    // the request.
                    Collection<CompanySystemDto> companySystemEncontrados = ColeccionesUtil.simpleSearch(codigoCompania, comSysDto.getId(), comSysNuevos);
                    if (companySystemEncontrados == null || companySystemEncontrados.isEmpty()) {
                        // Only an active link is switched off and recorded as retired; an already
                        // inactive link is neither updated nor recorded.
                        if (comSysDto.getCompanySystemStatus().equals(Boolean.TRUE)) {
                            comSysDto.setCompanySystemStatus(Boolean.FALSE);
                            comSysDto.setUserId(userAudit);
                            dataGestor.update(comSysDto);

                            // A dropped company gets empty child lists in the loop below, so its
                            // active establishments, profiles and work groups are deactivated.
                            companiasRetiradas.add(comSysDto.getId().getCompanyId());

                        }
                    } else {
                        // A requested company whose link was inactive is reactivated rather than
                        // created again.
                        if (comSysDto.getCompanySystemStatus().equals(Boolean.FALSE)) {
                            comSysDto.setCompanySystemStatus(Boolean.TRUE);
                            comSysDto.setUserId(userAudit);
                            dataGestor.update(comSysDto);
                        }
                    }
                    // Removes the matched company from the pending list, so only companies with no
                    // existing row remain to be created; the break right after remove ends the
                    // loop before the iterator is used again, which avoids a
                    // ConcurrentModificationException.
                    for (CompanySystemDto comSysDtoElim : comSysNuevos) {
                        if (comSysDtoElim.getId().getCompanyId().equals(comSysDto.getId().getCompanyId())) {
                            comSysNuevos.remove(comSysDtoElim);
                            break;
                        }
                    }
                }
                // Si hubiera nuevas compa\u00F1ias
                for (CompanySystemDto comSysDto : comSysNuevos) {
                    // New links are appended to the existing collection so the per-company loop
                    // below also builds child links for them. Example: companies 1 and 2 are
                    // active and the request is {2, 3}. Company 1 is deactivated and retired, 2 is
                    // kept, and 3 is created here. The loop then processes 1 with empty lists, and
                    // 2 and 3 with the caller's lists.
                    companySystemExistentes.add(comSysDto);
                    comSysDto.setUserId(userAudit);
                    dataGestor.create(comSysDto);
                }

                for (CompanySystemDto comSysDto : companySystemExistentes) {
                    Integer companyId = comSysDto.getId().getCompanyId();
                    boolean companiaRetirada = companiasRetiradas.contains(companyId);
                    // A retired company gets new empty lists, so each section below deactivates
                    // its active rows and creates none; other companies use the caller's lists,
                    // and a null list skips that section.
                    establecimientoListIn = companiaRetirada ? new ArrayList<EstablecimientoDTO>() : establecimientoList;
                    profileListIn = companiaRetirada ? new ArrayList<ProfileDto>() : profileList;
                    grupoTrabajoListIn = companiaRetirada ? new ArrayList<GrupoTrabajoDTO>() : grupoTrabajoList;

                    if (establecimientoListIn != null) {
                        // Para cada compania, un sistema puede tener varios establecimientos
                        Collection<EstablecimientoSistemaDTO> establecimientoNuevos = new ArrayList<EstablecimientoSistemaDTO>(establecimientoListIn.size());
                        EstablecimientoSistemaDTO establecimientoSistemaNewDTO = null;
                        // Each requested establishment becomes an active row keyed by company,
                        // system and establishment code.
                        for (EstablecimientoDTO establecimientoDTO : establecimientoListIn) {
                            establecimientoSistemaNewDTO = new EstablecimientoSistemaDTO();
                            establecimientoSistemaNewDTO.getId().setCodigoCompania(companyId);
                            establecimientoSistemaNewDTO.getId().setCodigoSistema(systemId);
                            establecimientoSistemaNewDTO.getId().setCodigoEstablecimiento(establecimientoDTO.getId().getCodigoEstablecimiento());
                            establecimientoSistemaNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                            establecimientoSistemaNewDTO.setUserId(userAudit);
                            establecimientoNuevos.add(establecimientoSistemaNewDTO);
                        }

                        // Buscar si ya existe el sistema
                        establecimientoSistemaNewDTO = new EstablecimientoSistemaDTO();
                        establecimientoSistemaNewDTO.getId().setCodigoCompania(companyId);
                        establecimientoSistemaNewDTO.getId().setCodigoSistema(systemId);
                        // Loads this company's existing establishment links for the system,
                        // whatever their state.
                        Collection<EstablecimientoSistemaDTO> establecimientoSistemaExistentes = dataGestor.findObjects(establecimientoSistemaNewDTO);
                        // Se toma el id como llave
                        String codigoEstablecimiento = "id";

                        for (EstablecimientoSistemaDTO estSisDTO : establecimientoSistemaExistentes) {
                            // Matches on the full id, so a row counts as requested only when
                            // company, system and establishment code all agree.
                            Collection<EstablecimientoSistemaDTO> establecimientoEncontrados = ColeccionesUtil.simpleSearch(codigoEstablecimiento, estSisDTO.getId(), establecimientoNuevos);
                            if (establecimientoEncontrados == null || establecimientoEncontrados.isEmpty()) {
                                // Same rule as for companies: an absent active row becomes
                                // ESTADO_INACTIVO, a present inactive one returns to
                                // ESTADO_ACTIVO, and rows already in the right state are not
                                // written.
                                if (estSisDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) {
                                    estSisDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
                                    estSisDTO.setUserId(userAudit);
                                    dataGestor.update(estSisDTO);
                                }
                            } else {
                                if (estSisDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) {
                                    estSisDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                                    estSisDTO.setUserId(userAudit);
                                    dataGestor.update(estSisDTO);
                                }
                            }
                            for (EstablecimientoSistemaDTO estSisDTOElim : establecimientoNuevos) {
                                if (estSisDTOElim.getId().getCodigoEstablecimiento().equals(estSisDTO.getId().getCodigoEstablecimiento())) {
                                    // Comparing only the establishment code is enough here because
                                    // every pending row already shares this company and system;
                                    // the break keeps the removal safe during iteration.
                                    establecimientoNuevos.remove(estSisDTOElim);
                                    break;
                                }
                            }
                        }
                        // Si hubieran nuevos establecimientos
                        for (EstablecimientoSistemaDTO estSisDTO : establecimientoNuevos) {
                            // Any row still pending had no existing row for this company and
                            // system, so it is inserted.
                            estSisDTO.setUserId(userAudit);
                            dataGestor.create(estSisDTO);
                        }
                    }

                    // Profile links follow the same reconcile pattern, with a Boolean status
                    // instead of the ESTADO constants.
                    if (profileListIn != null) {
                        String codigoPerfil = "id";
                        // Para cada compania, un sistema puede tener varios Perfiles de Usuario
                        Collection<ProfileCompanySystemDto> profileNuevos = new ArrayList<ProfileCompanySystemDto>(profileListIn.size());
                        ProfileCompanySystemDto profileCompanySystemNewDto = null;
                        for (ProfileDto profileDto : profileListIn) {
                            profileCompanySystemNewDto = new ProfileCompanySystemDto();
                            profileCompanySystemNewDto.getId().setCompanyId(companyId);
                            profileCompanySystemNewDto.getId().setSystemId(systemId);
                            profileCompanySystemNewDto.getId().setProfileId(profileDto.getId().getProfileId());
                            profileCompanySystemNewDto.setProfileCompanySystemStatus(Boolean.TRUE);
                            profileCompanySystemNewDto.setUserId(userAudit);
                            profileNuevos.add(profileCompanySystemNewDto);
                        }

                        // Buscar si ya existe el sistema
                        profileCompanySystemNewDto = new ProfileCompanySystemDto();
                        profileCompanySystemNewDto.getId().setCompanyId(companyId);
                        profileCompanySystemNewDto.getId().setSystemId(systemId);
                        Collection<ProfileCompanySystemDto> profileCompanySystemExistentes = dataGestor.findObjects(profileCompanySystemNewDto);
                        codigoPerfil = "id";
                        for (ProfileCompanySystemDto proComSysDto : profileCompanySystemExistentes) {
                            Collection<ProfileCompanySystemDto> perfileSistemaEncontrados = ColeccionesUtil.simpleSearch(codigoPerfil, proComSysDto.getId(), profileNuevos);
                            if (perfileSistemaEncontrados == null || perfileSistemaEncontrados.isEmpty()) {
                                if (proComSysDto.getProfileCompanySystemStatus().equals(Boolean.TRUE)) {
                                    proComSysDto.setProfileCompanySystemStatus(Boolean.FALSE);
                                    proComSysDto.setUserId(userAudit);
                                    dataGestor.update(proComSysDto);
                                }
                            } else {
                                if (proComSysDto.getProfileCompanySystemStatus().equals(Boolean.FALSE)) {
                                    proComSysDto.setProfileCompanySystemStatus(Boolean.TRUE);
                                    proComSysDto.setUserId(userAudit);
                                    dataGestor.update(proComSysDto);
                                }
                            }
                            for (ProfileCompanySystemDto proComSysDtoElim : profileNuevos) {
                                // Pending profiles are matched by profile id alone, because
                                // company and system are fixed for this pass.
                                if (proComSysDtoElim.getId().getProfileId().equals(proComSysDto.getId().getProfileId())) {
                                    profileNuevos.remove(proComSysDtoElim);
                                    break;
                                }
                            }
                        }
                        // Si hubieran Perfiles Nuevos para este sistema
                        for (ProfileCompanySystemDto proComSysDto : profileNuevos) {
                            proComSysDto.setUserId(userAudit);
                            dataGestor.create(proComSysDto);
                        }
                    }

                    // Work-group links are reconciled the same way, matched on the work-group code
                    // and using the ESTADO constants.
                    if (grupoTrabajoListIn != null) {
                        String codigoGrupoTrabajo = "id";
                        // Para cada compania, un sistema puede tener varios grupos de trabajo
                        Collection<GrupoTrabajoSistemaDTO> grupoTrabajoNuevos = new ArrayList<GrupoTrabajoSistemaDTO>(grupoTrabajoListIn.size());
                        GrupoTrabajoSistemaDTO grupoTrabajoSistemaNewDTO = null;
                        for (GrupoTrabajoDTO grupoTrabajoDTO : grupoTrabajoListIn) {
                            grupoTrabajoSistemaNewDTO = new GrupoTrabajoSistemaDTO();
                            grupoTrabajoSistemaNewDTO.getId().setCodigoCompania(companyId);
                            grupoTrabajoSistemaNewDTO.getId().setCodigoSistema(systemId);
                            grupoTrabajoSistemaNewDTO.getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
                            grupoTrabajoSistemaNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                            grupoTrabajoSistemaNewDTO.setUserId(userAudit);
                            grupoTrabajoNuevos.add(grupoTrabajoSistemaNewDTO);
                        }

                        // Buscar si ya existe el sistema
                        grupoTrabajoSistemaNewDTO = new GrupoTrabajoSistemaDTO();
                        grupoTrabajoSistemaNewDTO.getId().setCodigoCompania(companyId);
                        grupoTrabajoSistemaNewDTO.getId().setCodigoSistema(systemId);
                        Collection<GrupoTrabajoSistemaDTO> grupoTrabajoSistemaExistentes = dataGestor.findObjects(grupoTrabajoSistemaNewDTO);
                        // Se toma el id como llave
                        codigoGrupoTrabajo = "id";

                        for (GrupoTrabajoSistemaDTO gruTraSisDTO : grupoTrabajoSistemaExistentes) {
                            Collection<GrupoTrabajoSistemaDTO> grupoTrabajoSistemaEncontrados = ColeccionesUtil.simpleSearch(codigoGrupoTrabajo, gruTraSisDTO.getId(), grupoTrabajoNuevos);
                            if (grupoTrabajoSistemaEncontrados == null || grupoTrabajoSistemaEncontrados.isEmpty()) {
                                if (gruTraSisDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) {
                                    gruTraSisDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
                                    gruTraSisDTO.setUserId(userAudit);
                                    dataGestor.update(gruTraSisDTO);
                                }
                            } else {
                                if (gruTraSisDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) {
                                    gruTraSisDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                                    gruTraSisDTO.setUserId(userAudit);
                                    dataGestor.update(gruTraSisDTO);
                                }
                            }
                            for (GrupoTrabajoSistemaDTO gruTraSisElim : grupoTrabajoNuevos) {
                                if (gruTraSisElim.getId().getCodigoGrupoTrabajo().equals(gruTraSisDTO.getId().getCodigoGrupoTrabajo())) {
                                    grupoTrabajoNuevos.remove(gruTraSisElim);
                                    break;
                                }
                            }
                        }
                        // Si hubieran nuevos Grupos de Trabajo
                        for (GrupoTrabajoSistemaDTO gruTraSisDto : grupoTrabajoNuevos) {
                            gruTraSisDto.setUserId(userAudit);
                            dataGestor.create(gruTraSisDto);
                        }
                    }
                }
            }
        } catch (DAOException e) {
            throw new CorporativoException(e);
        } catch (Exception e) {
            // Any other exception is wrapped too, so callers only need to handle
            // CorporativoException.
            throw new CorporativoException(e);
        }
    }

	/**
	 * Delegates to SystemDAO, which must already have been injected through setSystemDAO.
	 */
	@Override
	public Collection<UserCompanySystemDto> findSystemsAssignedToUser(String userID) {
		return systemDAO.findSystemsAssignedToUser(userID);
	}

	/**
	 * Looks up a single system by id through SystemDAO, with no exception wrapping.
	 */
	@Override
	public SystemDto findSystemById(String SysId) {
		return systemDAO.findSystemById(SysId);
	}
	
}
