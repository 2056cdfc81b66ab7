package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import ec.com.smx.corpv2.gestor.IPersonasGestor;
import ec.com.smx.corpv2.persistencia.dao.AreaTrabajoDAO;
import ec.com.smx.corpv2.persistencia.dao.DivisionGeoPoliticaDAO;
import ec.com.smx.corpv2.persistencia.dao.EstablecimientoDAO;
import ec.com.smx.corpv2.persistencia.dao.FuncionarioDAO;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.framework.common.util.ColeccionesUtil;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;
import ec.com.smx.frameworkv2.gestor.IJarimbaGestor;
import ec.com.smx.frameworkv2.gestor.ISecurityGestor;
import java.util.ArrayList;
import java.util.Collection;

public class FuncionariosGestor implements IFuncionariosGestor {

	private AreaTrabajoDAO areaTrabajoDAO;
	private DivisionGeoPoliticaDAO divisionGeopoliticaDAO;
	private EstablecimientoDAO establecimientoDAO;
	private FuncionarioDAO funcionarioDAO;
	private PerfilDAO perfilDAO;
	private DataGestor dataGestor;
	private IJarimbaGestor jarimbaGestor;
	private ISecurityGestor securityGestor;
	private IPersonasGestor personasGestor;
	private IPerfilesGestor perfilesGestor;
	
	private Validator validador = new ValidatorImpl();
	
	private FuncionarioDTO funcionario;
	
	public void setAreaTrabajoDAO(AreaTrabajoDAO areaTrabajoDAO) {
		this.areaTrabajoDAO = areaTrabajoDAO;
	}

	public void setDivisionGeopoliticaDAO(DivisionGeoPoliticaDAO divisionGeopoliticaDAO) {
		this.divisionGeopoliticaDAO = divisionGeopoliticaDAO;
	}

	public void setEstablecimientoDAO(EstablecimientoDAO establecimientoDAO) {
		this.establecimientoDAO = establecimientoDAO;
	}
	
	public void setFuncionarioDAO(FuncionarioDAO funcionarioDAO) {
		this.funcionarioDAO = funcionarioDAO;
	}

	public void setPersonasGestor(IPersonasGestor personasGestor) {
		this.personasGestor = personasGestor;
	}

	public void setPerfilDAO(PerfilDAO perfilDAO) {
		this.perfilDAO = perfilDAO;
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public void setJarimbaGestor(IJarimbaGestor jarimbaGestor) {
		this.jarimbaGestor = jarimbaGestor;
	}

	public void setSecurityGestor(ISecurityGestor securityGestor) {
		this.securityGestor = securityGestor;
	}

	public void setPerfilesGestor(IPerfilesGestor perfilesGestor) {
		this.perfilesGestor = perfilesGestor;
	}
	
	
	@Override
	public Collection<AreaTrabajoDTO> findListAreasTrabajoFuncionarios(AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return areaTrabajoDAO.findListAreasTrabajoFuncionario(areaTrabajoDTO, funcionarioID);
	}

	@Override
	public SearchResultDTO<AreaTrabajoDTO> findPagedAreasTrabajoFuncionarios(
			AreaTrabajoDTO areaTrabajoDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return areaTrabajoDAO.findPagedAreasTrabajoFuncionario(areaTrabajoDTO, funcionarioID);
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findListZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {	
		return divisionGeopoliticaDAO.findListZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findListCiudadesFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID)	throws CorporativoException {		
		return divisionGeopoliticaDAO.findCiudadesFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}
	
	@Override
	public Collection<DivisionGeoPoliticaDTO> findCiudadesAdministrablesFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return divisionGeopoliticaDAO.findCiudadesAdministrablesFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}

	@Override
	public SearchResultDTO<DivisionGeoPoliticaDTO> findPagedZonasFuncionario(DivisionGeoPoliticaDTO divisionGeopoliticaDTO, FuncionarioID funcionarioID) throws CorporativoException {
		return divisionGeopoliticaDAO.findPagedZonasFuncionario(divisionGeopoliticaDTO, funcionarioID);
	}

	@Override
	public Collection<EstablecimientoDTO> findListEstablecimientoFuncionario(
			EstablecimientoDTO establecimientoDTO , FuncionarioID funcionarioID) throws CorporativoException {
		return establecimientoDAO.findListEstablecimientoFuncionario(establecimientoDTO, funcionarioID);
	}

	@Override
	public SearchResultDTO<EstablecimientoDTO> findPagedEstablecimientoFuncionario(
			EstablecimientoDTO establecimientoDTO,
			FuncionarioID funcionarioID) throws CorporativoException {
		return establecimientoDAO.findPagedEstablecimientoFuncionario(establecimientoDTO, funcionarioID);
	}

	/**
	 * Makes the stored group and area assignments of a funcionario match the given collections. A
	 * null collection leaves that kind of assignment untouched. An empty one inactivates every
	 * active assignment of that kind and creates none.
	 */
	@Override
	public void asignarFuncionarioGruposTrabajoAreasTrabajo(FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo, Collection<AreaTrabajoDTO> areasTrabajo)
			throws CorporativoException {
		try {
			// Every row this method updates or creates is stamped with the funcionario's own user
			// id. A null funcionarioDTO fails here and is rethrown as CorporativoException.
			String userAudit = funcionarioDTO.getUserId();
			if(gruposTrabajo!=null){
				Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoNuevos = new ArrayList<FuncionarioGrupoTrabajoDTO>(gruposTrabajo.size());
				FuncionarioGrupoTrabajoDTO funcionarioGrupoTrabajoNewDTO = null;
				for (GrupoTrabajoDTO grupoTrabajoDTO : gruposTrabajo) {
					funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
					funcionarioGrupoTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioGrupoTrabajoNewDTO.setUserId(userAudit);
					funcionarioGrupoTrabajoNuevos.add(funcionarioGrupoTrabajoNewDTO);
				}
				
				// This template sets only the company and funcionario codes, so it is the lookup
				// key for all of this funcionario's existing group rows.
				funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();			
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
				Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoExistentes = dataGestor.findObjects(funcionarioGrupoTrabajoNewDTO);
				
				//Search for funcionario gupo trabajo existentes for activar or inactive
				String id = "id";
				Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoEncontrados = null;
				for (FuncionarioGrupoTrabajoDTO funGruTraDTO : funcionarioGrupoTrabajoExistentes) {
					// Looks in the requested list for an entry with the same id. Existing rows
					// with no match are inactivated, and matched inactive rows are reactivated.
					// Rows already in the wanted state are not written.
					funcionarioGrupoTrabajoEncontrados = ColeccionesUtil.simpleSearch(id, funGruTraDTO.getId(), funcionarioGrupoTrabajoNuevos);
					if(funcionarioGrupoTrabajoEncontrados==null || funcionarioGrupoTrabajoEncontrados.isEmpty()){
						//Inactive
						if(funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)){
							funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							funGruTraDTO.setUserId(userAudit);
							dataGestor.update(funGruTraDTO);
						}
					}else{
						//Activar
						if(funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)){
							funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							funGruTraDTO.setUserId(userAudit);
							dataGestor.update(funGruTraDTO);
						}
					}
					
					// Drops from the pending list the requested group that already has a row, so
					// that only groups without any stored row are created below. The match is on
					// group code only, and only the first match is removed.
					for (FuncionarioGrupoTrabajoDTO funGruTraElim : funcionarioGrupoTrabajoNuevos) {
						if(funGruTraElim.getId().getCodigoGrupoTrabajo().equals(funGruTraDTO.getId().getCodigoGrupoTrabajo())){
							funcionarioGrupoTrabajoNuevos.remove(funGruTraElim);
							// The break is required. Removing from the ArrayList inside its own
							// for-each would make the next iteration throw
							// ConcurrentModificationException.
							break;
						}
					}
					
				}
				//Create funcionario grupo trabajo new
				for (FuncionarioGrupoTrabajoDTO funGruTraDto : funcionarioGrupoTrabajoNuevos) {
					funGruTraDto.setUserId(userAudit);
					dataGestor.create(funGruTraDto);
				}
			}
			
			if(areasTrabajo!=null){
				Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoDTONuevos = new ArrayList<FuncionarioAreaTrabajoDTO>(areasTrabajo.size());
				FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoNewDTO = null;
				for (AreaTrabajoDTO areaTrabajoDTO : areasTrabajo) {
					funcionarioAreaTrabajoNewDTO = new FuncionarioAreaTrabajoDTO();
					// The id is cast to AreaTrabajoID. Any other id type throws
					// ClassCastException, which the generic catch turns into CorporativoException.
					funcionarioAreaTrabajoNewDTO.getId().setCodigoCompania(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoCompania());
					funcionarioAreaTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioAreaTrabajoNewDTO.getId().setCodigoAreaTrabajo(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoAreaTrabajo());
					funcionarioAreaTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					// Areas assigned through this method never become the default one.
					funcionarioAreaTrabajoNewDTO.setEsPorDefecto(Boolean.FALSE);
					funcionarioAreaTrabajoNewDTO.setUserId(userAudit);
					funcionarioAreaTrabajoDTONuevos.add(funcionarioAreaTrabajoNewDTO);
				}
				
				// Same lookup key as for groups: company and funcionario codes only.
				funcionarioAreaTrabajoNewDTO = new FuncionarioAreaTrabajoDTO();			
				funcionarioAreaTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioAreaTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
				Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoExistentes = dataGestor.findObjects(funcionarioAreaTrabajoNewDTO);
				
				//Search for funcionario Area Trabajo existentes for activar or inactive
				String id = "id";
				Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoEncontrados = null;
				for (FuncionarioAreaTrabajoDTO funAreTraDTO : funcionarioAreaTrabajoExistentes) {
					funcionarioAreaTrabajoEncontrados = ColeccionesUtil.simpleSearch(id, funAreTraDTO.getId(), funcionarioAreaTrabajoDTONuevos);
					if(funcionarioAreaTrabajoEncontrados==null || funcionarioAreaTrabajoEncontrados.isEmpty()){
						//Inactive
						if(funAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)){
							// An area that is switched off must not stay the funcionario's
							// default. A reactivated area also comes back as non-default, so a
							// default is never restored by this method.
							funAreTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							//Update to false the PorDefecto
							funAreTraDTO.setEsPorDefecto(Boolean.FALSE);
							funAreTraDTO.setUserId(userAudit);
							dataGestor.update(funAreTraDTO);
						}
					}else{
						//Activar
						if(funAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)){
							funAreTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							//Update to false the PorDefecto
							funAreTraDTO.setEsPorDefecto(Boolean.FALSE);
							funAreTraDTO.setUserId(userAudit);
							dataGestor.update(funAreTraDTO);
						}
					}
					
					// Same removal as for groups, matched on area code. The break again avoids
					// ConcurrentModificationException.
					for (FuncionarioAreaTrabajoDTO funAreTraElim : funcionarioAreaTrabajoDTONuevos) {
						if(funAreTraElim.getId().getCodigoAreaTrabajo().equals(funAreTraDTO.getId().getCodigoAreaTrabajo())){
							funcionarioAreaTrabajoDTONuevos.remove(funAreTraElim);
							break;
						}
					}
					
				}
				//Create funcionario area trabajo new
				for (FuncionarioAreaTrabajoDTO funAreTraDto : funcionarioAreaTrabajoDTONuevos) {
					funAreTraDto.setUserId(userAudit);
					dataGestor.create(funAreTraDto);
				}
			}
		} catch (DAOException e) {
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
}
