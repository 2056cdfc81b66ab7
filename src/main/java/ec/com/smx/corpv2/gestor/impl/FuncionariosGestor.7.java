package ec.com.smx.corpv2.gestor.impl;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.FuncionarioZonaDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.id.DivisionGeoPoliticaID;
import ec.com.smx.corpv2.dto.id.EstablecimientoID;
import ec.com.smx.corpv2.dto.id.FuncionarioEstablecimientoID;
import ec.com.smx.corpv2.dto.id.FuncionarioGrupoTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioZonaID;
import ec.com.smx.corpv2.dto.id.GrupoTrabajoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.framework.common.util.ColeccionesUtil;
import ec.com.smx.framework.exception.FrameworkException;
import ec.com.smx.frameworkv2.gestor.ISecurityGestor;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import org.apache.commons.collections.CollectionUtils;

/**
 * Manages an employee's records and their links to establishments, work groups, zones and
 * person/location, using dataGestor for persistence.
 */
public class FuncionariosGestor implements IFuncionariosGestor {

	private DataGestor dataGestor;
	private ISecurityGestor securityGestor;
	private FuncionarioDTO funcionario;

	/**
	 * Synchronizes the employee's establishments with the given collection. Listed ones end up
	 * active and unlisted existing ones inactive.
	 */
	@Override
	public void asignarFuncionarioEstablecimiento(FuncionarioDTO funcionarioDTO,
			Collection<EstablecimientoDTO> establecimientos) throws CorporativoException {
		try {
			String userAudit = funcionarioDTO.getUserId();
			if (establecimientos != null) {
				Collection<FuncionarioEstablecimientoDTO> funcionarioEstablecimiento = new ArrayList<FuncionarioEstablecimientoDTO>(establecimientos.size());
				FuncionarioEstablecimientoDTO funcionarioEstablecimientoNewDTO = null;

				for (EstablecimientoDTO establecimientoDTO : establecimientos) {
					funcionarioEstablecimientoNewDTO = new FuncionarioEstablecimientoDTO();
					funcionarioEstablecimientoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
					funcionarioEstablecimientoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioEstablecimientoNewDTO.getId().setCodigoEstablecimiento(establecimientoDTO.getId().getCodigoEstablecimiento());
					funcionarioEstablecimientoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioEstablecimientoNewDTO.setUserId(userAudit);
					funcionarioEstablecimiento.add(funcionarioEstablecimientoNewDTO);
				}

				// Recuperamos los establecimientos que ya tiene asigando el funcionario
				funcionarioEstablecimientoNewDTO = new FuncionarioEstablecimientoDTO();
				funcionarioEstablecimientoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioEstablecimientoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
				Collection<FuncionarioEstablecimientoDTO> establecimientoSistemaExistentes = dataGestor.findObjects(funcionarioEstablecimientoNewDTO);
				
				//Seteamos a inactivo el funcionario-Establecimiento recuperado
				for (FuncionarioEstablecimientoDTO funEstDTO : establecimientoSistemaExistentes) {
					// Every existing row is first marked inactive and then reactivated if
					// requested, so each existing row is updated on every call. An empty
					// collection deactivates all of them; a null collection changes nothing.
					funEstDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
					
					//Verificamos si funcionario-Establecimiento esta en el grupo que le mandamos como activo
					for (FuncionarioEstablecimientoDTO funEstDTOElim : funcionarioEstablecimiento) {
						if (funEstDTOElim.getId().getCodigoEstablecimiento().equals(funEstDTO.getId().getCodigoEstablecimiento())) {
							funEstDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							break;
						}
					}
					
					funEstDTO.setUserId(userAudit);
					dataGestor.update(funEstDTO);
				}

				//Guardamos los que no se encuentran en la base de datos en el caso que no esten
				for (FuncionarioEstablecimientoDTO funEstDTO : funcionarioEstablecimiento) {
					
					FuncionarioEstablecimientoDTO funcionario = new FuncionarioEstablecimientoDTO();
					FuncionarioEstablecimientoDTO funcionarioexist = null;
					funcionario.getId().setCodigoCompania(funEstDTO.getId().getCodigoCompania());
					funcionario.getId().setCodigoEstablecimiento(funEstDTO.getId().getCodigoEstablecimiento());
					funcionario.getId().setCodigoFuncionario(funEstDTO.getId().getCodigoFuncionario());
					// Rows that already existed were updated in the previous loop, so only
					// requested establishments with no row at all are created here.
					funcionarioexist = (FuncionarioEstablecimientoDTO)dataGestor.findUnique(funcionario);
					if(null == funcionarioexist){
						funEstDTO.setUserId(userAudit);
						dataGestor.create(funEstDTO);
					}
				}
			}
		}catch(DAOException e){
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
	
	@Override
	public void actualizarMailMasivoUsuarios(Collection<UserDto> userCol) throws CorporativoException {
		try {
			// Each user is updated separately; the first FrameworkException stops the loop, and
			// updates already issued stay issued.
			for (UserDto userDto : userCol) {
				securityGestor.updateUser(userDto, null, null);
			}
		}catch(FrameworkException e){
			throw new CorporativoException(e);
		}
	}

	/**
	 * Synchronizes work-group assignments of type tipoGrupo and zone assignments with the given
	 * lists, updating existing rows and creating missing ones.
	 */
	@Override
	public void asignarFuncionarioGruposTrabajoZonasTrabajo(FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo, List<DivisionGeoPoliticaDTO> lstDivisionGeoPolitica, String tipoGrupo) throws CorporativoException {
		try {
			String userAudit = funcionarioDTO.getUserId();
			if (gruposTrabajo != null) {
				String id = "id";
				
				Collection<FuncionarioGrupoTrabajoDTO> grupoTrabajoNuevos = new ArrayList<FuncionarioGrupoTrabajoDTO>(gruposTrabajo.size());
				FuncionarioGrupoTrabajoDTO funcionarioGrupoTrabajoNewDTO = null;

				for (GrupoTrabajoDTO grupoTrabajoDTO : gruposTrabajo) {
					funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioGrupoTrabajoNewDTO.getId().setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
					funcionarioGrupoTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioGrupoTrabajoNewDTO.setUserId(userAudit);
					grupoTrabajoNuevos.add(funcionarioGrupoTrabajoNewDTO);
				}
				
				// Nos traemos todos los grupos de trabajo existentes para ese funcionario
				funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();
				funcionarioGrupoTrabajoNewDTO.setGrupoTrabajoDTO(new GrupoTrabajoDTO());
				funcionarioGrupoTrabajoNewDTO.getGrupoTrabajoDTO().setEstadoGrupoTrabajo(CorporativoConstantes.ESTADO_ACTIVO);
				funcionarioGrupoTrabajoNewDTO.getGrupoTrabajoDTO().setTipoGrupoTrabajo(tipoGrupo);
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
				// Only assignments whose group is active and of type tipoGrupo come back, so
				// assignments to groups of other types are never deactivated by this call.
				Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoExistentes = dataGestor.findObjects(funcionarioGrupoTrabajoNewDTO);
				
				id = "id";
				for (FuncionarioGrupoTrabajoDTO funGruTraDTO : funcionarioGrupoTrabajoExistentes) {
					// "id" is the property compared by simpleSearch: an existing assignment counts
					// as requested when its whole id (company, employee, group) equals the id of a
					// requested one.
					Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoEncontrados = ColeccionesUtil.simpleSearch(id, (FuncionarioGrupoTrabajoID) funGruTraDTO.getId(), grupoTrabajoNuevos);
					
					// An assignment that was not requested and is already inactive is left alone,
					// so no update is issued for it.
					if (funcionarioGrupoTrabajoEncontrados == null || funcionarioGrupoTrabajoEncontrados.isEmpty()) { // Hay que desasegnar este grupo de trabajo porque no fue reconocido porque no fue asignado por el front.
						if (funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) {
							funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
 		                    funGruTraDTO.setUserId(userAudit);
							dataGestor.update(funGruTraDTO);
						}
					} else if (funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) { // // Hay que activar este grupo de trabajo porque el usuario lo asign√≥ por el front.
						funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
 		                funGruTraDTO.setUserId(userAudit);
						dataGestor.update(funGruTraDTO);
					}
					
					// Borramos de la lista grupoTrabajoNuevos aquellos grupos que ya estaban asegnados al funcionario.
					for (FuncionarioGrupoTrabajoDTO funGruTraElim : grupoTrabajoNuevos) {
						if (funGruTraElim.getId().getCodigoGrupoTrabajo().equals(funGruTraDTO.getId().getCodigoGrupoTrabajo())) {
							// Removing from grupoTrabajoNuevos while iterating over it is only
							// tolerated because the loop breaks right after; continuing would make
							// the iterator throw ConcurrentModificationException.
							grupoTrabajoNuevos.remove(funGruTraElim);
							break;
						}
					}
				}
				
				// Ahora asignamos los grupos de trabajo que se han quedado en grupoTrabajoNuevos.
				for (FuncionarioGrupoTrabajoDTO funGruTraDto : grupoTrabajoNuevos) {
					funGruTraDto.setUserId(userAudit);
					dataGestor.create(funGruTraDto);
				}
			}
			
			// Recuperamos las zonas que ya tienen el detallefucnionariozona
			FuncionarioZonaDTO funcionarioZonaTMP = new FuncionarioZonaDTO();
			funcionarioZonaTMP.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
			funcionarioZonaTMP.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
			List<FuncionarioZonaDTO> lstFuncionarioZonaDTOExistentes = (List) dataGestor.findObjects(funcionarioZonaTMP);
			List<FuncionarioZonaDTO> lstFuncionarioZonaDTOActualizar = new ArrayList<FuncionarioZonaDTO>();
			// Matched zones are collected here and removed after the loop, because removing from
			// lstDivisionGeoPolitica while the nested loop walks it would break its iterator.
			List<DivisionGeoPoliticaDTO> lstDivisionGeoPoliticaDTOsRemover = new ArrayList<DivisionGeoPoliticaDTO>();
			
			// Recorreremos las lstFuncionarioZonaDTOExistente para actualizar su estado y no insertar los que ya existen.
			for (FuncionarioZonaDTO funcionarioDTOTMP : lstFuncionarioZonaDTOExistentes) {
				for (DivisionGeoPoliticaDTO divisionGeoPoliticaDTO : lstDivisionGeoPolitica) {
					// Existing zones that do not appear in lstDivisionGeoPolitica keep their
					// state; only listed zones are activated or deactivated according to
					// isSelected.
					if (funcionarioDTOTMP.getId().getCodigoZona().equals(divisionGeoPoliticaDTO.getId().getCodigoDivGeoPol())) {
						if (divisionGeoPoliticaDTO.isSelected()) {
							funcionarioDTOTMP.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						} else {
							funcionarioDTOTMP.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
						}

						lstFuncionarioZonaDTOActualizar.add(funcionarioDTOTMP);
						dataGestor.update(funcionarioDTOTMP);
						lstDivisionGeoPoliticaDTOsRemover.add(divisionGeoPoliticaDTO);
					}
				}
			}
			
			// Borramos de las zonas que ya fueron actualizadas en LstDivisionGeoPolitica para que no se vuelvan a insertar.
			for (DivisionGeoPoliticaDTO divisionGeoPoliticaDTO : lstDivisionGeoPoliticaDTOsRemover) {
				// This removes entries from the list the caller passed in, so after the call the
				// caller's lstDivisionGeoPolitica holds only the zones that had no existing
				// record.
				lstDivisionGeoPolitica.remove(divisionGeoPoliticaDTO);
			}
			
			// Ingresamos a lstDivisionGeoPolitica en el caso que no existan en FuncionarioZonaDTO
			// Esta lista ya se encuentra depurada para no dar conflicto con registros existentes; solo se insertan las zonas con el flag selected = true.
			if (!lstDivisionGeoPolitica.isEmpty()) {
				for (DivisionGeoPoliticaDTO divisionGeoPoliticaDTO : lstDivisionGeoPolitica) {
					
					// Zones left in the list without an existing record are created only when
					// selected; unselected new zones produce no row.
					if (divisionGeoPoliticaDTO.isSelected()) {
						FuncionarioZonaDTO funcionarioZonaDTO = new FuncionarioZonaDTO();
						funcionarioZonaDTO.setFuncionarioDTO(funcionarioDTO);
						funcionarioZonaDTO.setZonaDTO(divisionGeoPoliticaDTO);
						funcionarioZonaDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
						funcionarioZonaDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
						funcionarioZonaDTO.getId().setCodigoZona(divisionGeoPoliticaDTO.getId().getCodigoDivGeoPol());
						funcionarioZonaDTO.setUserId(userAudit);
					    funcionarioZonaDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						dataGestor.create(funcionarioZonaDTO);
					}
				}
			}
		}catch(DAOException e){
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}

	@Override
	public FuncionarioDTO obtenerFuncionarioPorUsuario(Integer codigoCompania, String codigoUsuario)
			throws CorporativoException {
		
		// Returns null when either argument is null or when no employee has that user for the
		// company.
		if ((codigoCompania != null) && (codigoUsuario != null)) {
			FuncionarioDTO plantillaBusqueda = new FuncionarioDTO();
			plantillaBusqueda.getId().setCodigoCompania(codigoCompania);
			plantillaBusqueda.setUsuarioFuncionario(codigoUsuario);
			return (FuncionarioDTO) dataGestor.findUnique(plantillaBusqueda);
		}
		return null;
	}

	@Override
	public FuncionarioDTO construirFuncionario(Integer codigoCompania, String codigoUsuario, Long codigoPersona)
			throws CorporativoException {
		try {
			
			FuncionarioDTO funcionario = new FuncionarioDTO();
			// The returned employee is built in memory only; the caller is responsible for
			// persisting it.
			funcionario.getId().setCodigoCompania(codigoCompania);
			funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
			funcionario.setOperaMatriz(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
			funcionario.setUsuarioFuncionario(codigoUsuario);
			funcionario.setCodigoPersona(codigoPersona);
			
			UserDto userDto = new UserDto();
			userDto.setUserId(codigoUsuario);
			Collection<UserDto> userFind = dataGestor.findObjects(userDto);
			if (CollectionUtils.isNotEmpty(userFind)) {
				Iterator<UserDto> itUser = userFind.iterator();
				// If several users share the id, only the first one returned is attached.
				userDto = itUser.next();
				funcionario.setUsuarioDTO(userDto);
			}
			return funcionario;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public FuncionarioDTO registrarFuncionarioPorUsuario(Integer codigoCompania, String codigoUsuario,
			Long codigoPersona, String codigoUsuarioAuditoria) throws CorporativoException {

		if ((codigoCompania == null) && (codigoUsuario == null)) {
			throw new CorporativoException("codigo de compania y codigo de usuario no pueden ser nulos");
		}

		FuncionarioDTO funcionario = obtenerFuncionarioPorUsuario(codigoCompania, codigoUsuario);
		FuncionarioVO funcionarioVO = new FuncionarioVO();
		if (funcionario == null) {
			funcionario = construirFuncionario(codigoCompania, codigoUsuario, codigoPersona);
			funcionario.setUserId(codigoUsuarioAuditoria);
			funcionarioVO.setBaseDTO(funcionario);
			crearFuncionario(funcionarioVO);
		} else if (funcionario.getEstadoFuncionario().compareTo(CorporativoConstantes.ESTADO_INACTIVO) == 0) {
			funcionario.setEstadoFuncionario(CorporativoConstantes.ESTADO_ACTIVO);
			funcionario.setUserId(codigoUsuarioAuditoria);
			
			funcionarioVO.setBaseDTO(funcionario);

			actualizarFuncionario(funcionarioVO);
		}
		return funcionario;
	}

	@Override
	public FuncionarioPersonaLocalizacionDTO registrarFuncionarioPersonaLocalizacion(FuncionarioID funcionarioID,
			Long codigoPersona, Long codigoLocalizacion, String idUsuarioActual) throws CorporativoException {

		// Together with the next check, exactly one of codigoPersona and codigoLocalizacion must
		// be given.
		if ((codigoPersona == null) && (codigoLocalizacion == null)) {
			throw new CorporativoException("codigo de persona y codigo de localizacion no pueden ser nulos a la vez");
		}

		if ((codigoPersona != null) && (codigoLocalizacion != null)) {
			throw new CorporativoException("codigo de persona y codigo de localizacion no pueden ser no nulos a la vez");
		}

		FuncionarioPersonaLocalizacionDTO funcionarioPersonaLocalizacion = obtenerFuncionarioPersonaLocalizacionExistente(
				funcionarioID, codigoPersona, codigoLocalizacion);
		if (funcionarioPersonaLocalizacion == null) {
			funcionarioPersonaLocalizacion = construirFuncionarioPersonaLocalizacion(funcionarioID, codigoPersona,
					codigoLocalizacion, idUsuarioActual);
			dataGestor.create(funcionarioPersonaLocalizacion);
		} 
		// El estado es igual a inactivo.
		else if((funcionarioPersonaLocalizacion.getEstado().compareTo(CorporativoConstantes.ESTADO_INACTIVO)) == 0)
		{
			// Cambiamos el estado a activo.
			funcionarioPersonaLocalizacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			funcionarioPersonaLocalizacion.setUserId(idUsuarioActual);
			
			dataGestor.update(funcionarioPersonaLocalizacion);
		}
		return funcionarioPersonaLocalizacion;
	}
}
