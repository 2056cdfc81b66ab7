package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioGrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioSublugarTrabajoRelacionadoDTO;
import ec.com.smx.corpv2.dto.GrupoTrabajoDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioAreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioGrupoAreaTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioGrupoTrabajoID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;
import ec.com.smx.framework.common.util.ColeccionesUtil;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;

/**
 * Keeps a funcionario's group, area and group-area relations matching the lists it is given, and
 * applies its profile states; all writes go through dataGestor or perfilDAO.
 */
public class FuncionariosGestor implements IFuncionariosGestor {
	private DataGestor dataGestor;
	private PerfilDAO perfilDAO;

	/**
	 * Realiza la asignación del grupoTrabajo con el funcionario.
	 *
	 * @param funcionarioDTO
	 * @param gruposTrabajo
	 * @param areasTrabajo
	 * @param tipoGrupo
	 * @param estado
	 * @throws CorporativoException
	 */
	@Override
	public void asignarFuncionarioGruposTrabajoZonasTrabajo(FuncionarioDTO funcionarioDTO,
			Collection<GrupoTrabajoDTO> gruposTrabajo, Collection<AreaTrabajoDTO> areasTrabajo, String tipoGrupo,
			String estado) throws CorporativoException {
		// A null collection skips its whole block, but an empty one deactivates every matching
		// active row. Rows are never deleted, only switched between ESTADO_ACTIVO and
		// ESTADO_INACTIVO.
		try {
			String userAudit = funcionarioDTO.getUserId();
			String key = "";
			if (gruposTrabajo != null) {
				key = "id";
				// Wanted relations are built first and kept as the to-create list; each existing
				// row found later is removed from it, so only truly new ones reach create.
				Collection<FuncionarioGrupoTrabajoDTO> grupoTrabajoNuevos = new ArrayList<FuncionarioGrupoTrabajoDTO>(
						gruposTrabajo.size());

				FuncionarioGrupoTrabajoDTO funcionarioGrupoTrabajoNewDTO = null;
				for (GrupoTrabajoDTO grupoTrabajoDTO : gruposTrabajo) {
					funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();
					funcionarioGrupoTrabajoNewDTO.getId()
							.setCodigoCompania(grupoTrabajoDTO.getId().getCodigoCompania());
					funcionarioGrupoTrabajoNewDTO.getId()
							.setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioGrupoTrabajoNewDTO.getId()
							.setCodigoGrupoTrabajo(grupoTrabajoDTO.getId().getCodigoGrupoTrabajo());
					funcionarioGrupoTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					funcionarioGrupoTrabajoNewDTO.setUserId(userAudit);
					grupoTrabajoNuevos.add(funcionarioGrupoTrabajoNewDTO);
				}

				// The lookup example also filters on the group's estado and tipo, so only
				// relations to groups of that kind are deactivated or reactivated here; others are
				// left untouched.
				funcionarioGrupoTrabajoNewDTO = new FuncionarioGrupoTrabajoDTO();
				funcionarioGrupoTrabajoNewDTO.setGrupoTrabajoDTO(new GrupoTrabajoDTO());
				funcionarioGrupoTrabajoNewDTO.getGrupoTrabajoDTO().setEstadoGrupoTrabajo(estado);
				funcionarioGrupoTrabajoNewDTO.getGrupoTrabajoDTO().setTipoGrupoTrabajo(tipoGrupo);
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioGrupoTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());

				Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoExistentes = (Collection<FuncionarioGrupoTrabajoDTO>) this.dataGestor
						.findObjects(funcionarioGrupoTrabajoNewDTO);

				key = "id";
				for (FuncionarioGrupoTrabajoDTO funGruTraDTO : funcionarioGrupoTrabajoExistentes) {
					// Matching compares the whole id, so company, funcionario and group code must
					// all be equal for an existing row to count as wanted.
					Collection<FuncionarioGrupoTrabajoDTO> funcionarioGrupoTrabajoEncontrados = ColeccionesUtil
							.simpleSearch(key, funGruTraDTO.getId(), grupoTrabajoNuevos);
					if (funcionarioGrupoTrabajoEncontrados == null || funcionarioGrupoTrabajoEncontrados.isEmpty()) {
						// A null estado on an existing row throws here, and the catch below wraps
						// it as CorporativoException.
						if (funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) { // LO DESACTIVA
							// SOLO SI ACTUALMENTE
							// ESTA ACTIVO
							funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							funGruTraDTO.setUserId(userAudit);
							this.dataGestor.update(funGruTraDTO);
						}

					} else {
						if (funGruTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) { // VUELVE A
							// ACTIVAR SOLO
							// SI ESTABA
							// INACTIVO
							funGruTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							funGruTraDTO.setUserId(userAudit);
							this.dataGestor.update(funGruTraDTO);
						}
					}

					// Quita de la lista los ya registrados
					for (FuncionarioGrupoTrabajoDTO funGruTraElim : grupoTrabajoNuevos) {
						if (((FuncionarioGrupoTrabajoID) funGruTraElim.getId()).getCodigoGrupoTrabajo()
								.equals(((FuncionarioGrupoTrabajoID) funGruTraDTO.getId()).getCodigoGrupoTrabajo())) {
							grupoTrabajoNuevos.remove(funGruTraElim);
							break;
						}
					}
				}

				// What is left here has no existing row for its group code.
				for (FuncionarioGrupoTrabajoDTO funGruTraDto : grupoTrabajoNuevos) {
					funGruTraDto.setUserId(userAudit);
					this.dataGestor.create(funGruTraDto);
				}
			}

			if (areasTrabajo != null) {
				key = "id";
				Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoDTONuevos = new ArrayList<FuncionarioAreaTrabajoDTO>(
						areasTrabajo.size());

				FuncionarioAreaTrabajoDTO funcionarioAreaTrabajoNewDTO = null;
				for (AreaTrabajoDTO areaTrabajoDTO : areasTrabajo) {
					funcionarioAreaTrabajoNewDTO = new FuncionarioAreaTrabajoDTO();
					funcionarioAreaTrabajoNewDTO.getId()
							.setCodigoCompania(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoCompania());
					funcionarioAreaTrabajoNewDTO.getId()
							.setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
					funcionarioAreaTrabajoNewDTO.getId()
							.setCodigoAreaTrabajo(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoAreaTrabajo());
					funcionarioAreaTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
					// New area relations never become the default; deactivated and reactivated
					// ones also lose the default flag below.
					funcionarioAreaTrabajoNewDTO.setEsPorDefecto(Boolean.FALSE);
					funcionarioAreaTrabajoNewDTO.setUserId(userAudit);
					funcionarioAreaTrabajoDTONuevos.add(funcionarioAreaTrabajoNewDTO);
				}

				// Existing areas are looked up by company and funcionario only, so every area of
				// the funcionario takes part in the sync.
				funcionarioAreaTrabajoNewDTO = new FuncionarioAreaTrabajoDTO();
				funcionarioAreaTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioAreaTrabajoNewDTO.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());

				Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoExistentes = (Collection<FuncionarioAreaTrabajoDTO>) this.dataGestor
						.findObjects(funcionarioAreaTrabajoNewDTO);

				key = "id";
				FuncionarioSublugarTrabajoRelacionadoDTO subLugar = null;
				for (FuncionarioAreaTrabajoDTO funAreTraDTO : funcionarioAreaTrabajoExistentes) {
					Collection<FuncionarioAreaTrabajoDTO> funcionarioAreaTrabajoEncontrados = ColeccionesUtil
							.simpleSearch(key, funAreTraDTO.getId(), funcionarioAreaTrabajoDTONuevos);
					if (funcionarioAreaTrabajoEncontrados == null || funcionarioAreaTrabajoEncontrados.isEmpty()) {
						if (funAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) { // LO DESACTIVA
							// SOLO SI ACTUALMENTE
							// ESTA ACTIVO
							funAreTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							funAreTraDTO.setEsPorDefecto(Boolean.FALSE);
							funAreTraDTO.setUserId(userAudit);
							this.dataGestor.update(funAreTraDTO);

							// DESACTIVA LOS SUBLUGARES RELACIONADOS AL LUGAR DE TRABAJO DESACTIVADO
							subLugar = new FuncionarioSublugarTrabajoRelacionadoDTO();
							subLugar.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
							subLugar.getId().setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
							subLugar.getId().setCodigoAreaTrabajo(
									((FuncionarioAreaTrabajoID) funAreTraDTO.getId()).getCodigoAreaTrabajo());

							Collection<FuncionarioSublugarTrabajoRelacionadoDTO> subLugarExistente = this.dataGestor
									.findObjects(subLugar);
							if (subLugarExistente != null && subLugarExistente.size() > 0) {
								for (FuncionarioSublugarTrabajoRelacionadoDTO subLugarExi : subLugarExistente) {
									if (subLugarExi.getEstado()) {
										subLugarExi.setUserId(userAudit);
										subLugarExi.setEstado(Boolean.FALSE);
										this.dataGestor.update(subLugarExi);
									}
								}

							}

						}
					} else {
						if (funAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) { // VUELVE A
							// ACTIVAR SOLO
							// SI ESTABA
							// INACTIVO
							funAreTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							funAreTraDTO.setEsPorDefecto(Boolean.FALSE);
							funAreTraDTO.setUserId(userAudit);
							this.dataGestor.update(funAreTraDTO);
						}
					}

					// Quita de la lista los ya registrados
					for (FuncionarioAreaTrabajoDTO funAreTraElim : funcionarioAreaTrabajoDTONuevos) {
						if (((FuncionarioAreaTrabajoID) funAreTraElim.getId()).getCodigoAreaTrabajo()
								.equals(((FuncionarioAreaTrabajoID) funAreTraDTO.getId()).getCodigoAreaTrabajo())) {
							funcionarioAreaTrabajoDTONuevos.remove(funAreTraElim);
							break;
						}
					}
				}

				for (FuncionarioAreaTrabajoDTO funAreTraDto : funcionarioAreaTrabajoDTONuevos) {
					funAreTraDto.setUserId(userAudit);
					this.dataGestor.create(funAreTraDto);
				}

				// REGISTRA GRUPO DE TRABAJO
				Collection<FuncionarioGrupoAreaTrabajoDTO> funcionarioGrupoAreaTrabajoDTONuevos = new ArrayList<FuncionarioGrupoAreaTrabajoDTO>(
						areasTrabajo.size());

				FuncionarioGrupoAreaTrabajoDTO funcionarioGrupoAreaTrabajoNewDTO = null;
				for (AreaTrabajoDTO areaTrabajoDTO : areasTrabajo) {
					if (areaTrabajoDTO.getCodGrupoTrabajo() != null) {
						funcionarioGrupoAreaTrabajoNewDTO = new FuncionarioGrupoAreaTrabajoDTO();
						funcionarioGrupoAreaTrabajoNewDTO.getId()
								.setCodigoCompania(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoCompania());
						funcionarioGrupoAreaTrabajoNewDTO.getId()
								.setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());
						funcionarioGrupoAreaTrabajoNewDTO.getId()
								.setCodigoAreaTrabajo(((AreaTrabajoID) areaTrabajoDTO.getId()).getCodigoAreaTrabajo());
						funcionarioGrupoAreaTrabajoNewDTO.getId()
								.setCodigoGrupoTrabajo(areaTrabajoDTO.getCodGrupoTrabajo());
						funcionarioGrupoAreaTrabajoNewDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
						funcionarioGrupoAreaTrabajoNewDTO.setUserId(userAudit);
						funcionarioGrupoAreaTrabajoDTONuevos.add(funcionarioGrupoAreaTrabajoNewDTO);
					}
				}

				funcionarioGrupoAreaTrabajoNewDTO = new FuncionarioGrupoAreaTrabajoDTO();
				funcionarioGrupoAreaTrabajoNewDTO.getId().setCodigoCompania(funcionarioDTO.getId().getCodigoCompania());
				funcionarioGrupoAreaTrabajoNewDTO.getId()
						.setCodigoFuncionario(funcionarioDTO.getId().getCodigoFuncionario());

				Collection<FuncionarioGrupoAreaTrabajoDTO> funcionarioGrupoAreaTrabajoExistentes = (Collection<FuncionarioGrupoAreaTrabajoDTO>) this.dataGestor
						.findObjects(funcionarioGrupoAreaTrabajoNewDTO);

				key = "id";
				for (FuncionarioGrupoAreaTrabajoDTO funGruAreTraDTO : funcionarioGrupoAreaTrabajoExistentes) {
					FuncionarioGrupoAreaTrabajoDTO funcionarioGrupoAreaTrabajoEncontrados = null;
					// A row is wanted only when both id.codigoGrupoTrabajo and
					// id.codigoAreaTrabajo match one entry; find returns null when nothing
					// matches.
					funcionarioGrupoAreaTrabajoEncontrados = (FuncionarioGrupoAreaTrabajoDTO) CollectionUtils.find(
							funcionarioGrupoAreaTrabajoDTONuevos, PredicateUtils
									.allPredicate(Arrays.asList(PredicateUtils.transformedPredicate(
											new GetInvokerTransformer(key + ".codigoGrupoTrabajo"), PredicateUtils
													.equalPredicate(
															((FuncionarioGrupoAreaTrabajoID) funGruAreTraDTO.getId())
																	.getCodigoGrupoTrabajo())),
											PredicateUtils
													.transformedPredicate(
															new GetInvokerTransformer(key + ".codigoAreaTrabajo"),
															PredicateUtils.equalPredicate(
																	((FuncionarioGrupoAreaTrabajoID) funGruAreTraDTO
																			.getId()).getCodigoAreaTrabajo()))

									)));
					if (funcionarioGrupoAreaTrabajoEncontrados == null) {
						if (funGruAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)) { // LO DESACTIVA
							// SOLO SI ACTUALMENTE
							// ESTA ACTIVO
							funGruAreTraDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
							funGruAreTraDTO.setUserId(userAudit);
							this.dataGestor.update(funGruAreTraDTO);
						}
					} else {
						if (funGruAreTraDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)) { // VUELVE A
							// ACTIVAR SOLO
							// SI ESTABA
							// INACTIVO
							funGruAreTraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
							funGruAreTraDTO.setUserId(userAudit);
							this.dataGestor.update(funGruAreTraDTO);
						}
					}
					// Quita de la lista los ya registrados
					for (FuncionarioGrupoAreaTrabajoDTO funGruAreTraElim : funcionarioGrupoAreaTrabajoDTONuevos) {
						if (((FuncionarioGrupoAreaTrabajoID) funGruAreTraElim.getId()).getCodigoAreaTrabajo()
								.equals(((FuncionarioGrupoAreaTrabajoID) funGruAreTraDTO.getId())
										.getCodigoAreaTrabajo()) && ((FuncionarioGrupoAreaTrabajoID) funGruAreTraElim
												.getId()).getCodigoGrupoTrabajo()
														.equals(((FuncionarioGrupoAreaTrabajoID) funGruAreTraDTO
																.getId()).getCodigoGrupoTrabajo())) {

							funcionarioGrupoAreaTrabajoDTONuevos.remove(funGruAreTraElim);
							break;
						}
					}
				}

				for (FuncionarioGrupoAreaTrabajoDTO funGruAreTraDto : funcionarioGrupoAreaTrabajoDTONuevos) {
					funGruAreTraDto.setUserId(userAudit);
					this.dataGestor.create(funGruAreTraDto);
				}
			}

			// Profiles run only when the collection is loaded and has elements, so an unloaded or
			// empty list changes nothing. Each call passes both the string and boolean forms of
			// the inactive and active states.
			if (SearchDTO.isLoaded(funcionarioDTO.getFuncionarioPerfiles())
					&& CollectionUtils.isNotEmpty(funcionarioDTO.getFuncionarioPerfiles())) {

				for (FuncionarioPerfilDTO funcionarioPerfilDTO : funcionarioDTO.getFuncionarioPerfiles()) {
					this.perfilDAO.updateMassiveFuncionarioPerfil(
							((FuncionarioPerfilID) funcionarioPerfilDTO.getId()).getCodigoCompania(),
							((FuncionarioPerfilID) funcionarioPerfilDTO.getId()).getCodigoPerfil(),
							((FuncionarioPerfilID) funcionarioPerfilDTO.getId()).getCodigoFuncionario(),
							funcionarioDTO.getUserId(), CorporativoConstantes.ESTADO_INACTIVO,
							CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO, CorporativoConstantes.ESTADO_ACTIVO,
							CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
				}

			}
		} catch (DAOException e) {
			// DAO failures and any other exception, including a null estado, reach the caller as
			// CorporativoException.
			throw new CorporativoException(e);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
	}
}
