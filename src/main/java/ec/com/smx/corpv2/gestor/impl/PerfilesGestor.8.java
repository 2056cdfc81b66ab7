package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilModuloDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioPerfilSistemaDTO;
import ec.com.smx.corpv2.dto.VistaPerfilDTO;
import ec.com.smx.corpv2.dto.VistaPerfilFuncionalidadDTO;
import ec.com.smx.corpv2.dto.VistaPerfilOpcionDTO;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilFuncionalidadID;
import ec.com.smx.corpv2.dto.id.FuncionarioPerfilOpcionID;
import ec.com.smx.corpv2.gestor.IPerfilesGestor;
import java.util.Collection;
import org.apache.commons.collections.CollectionUtils;

/**
 * Manages a funcionario's profiles and the option and functionality rows below them, reading and
 * writing every record through dataGestor.
 */
public class PerfilesGestor implements IPerfilesGestor {

	/**
	 * Proveedor de acceso a datos genericos.
	 */
	private DataGestor dataGestor;
	
	/*
	 * (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IPerfilesGestor#crearActualizarFuncionarioPerfil(ec.com.smx.corpv2.dto.FuncionarioPerfilDTO)
	 */
	@Override
	public void crearActualizarFuncionarioPerfil(FuncionarioPerfilDTO funcionarioPerfil) {
		// Looks up the stored profile by the full id. A new profile whose estado is not
		// ESTADO_ACTIVO is never stored, so an inactive assignment without a prior row is dropped.
		FuncionarioPerfilDTO funcionarioPerfilAnterior=dataGestor.findById(FuncionarioPerfilDTO.class, funcionarioPerfil.getId());
		if(funcionarioPerfilAnterior==null){
			if(funcionarioPerfil.getEstado().equals(CorporativoConstantes.ESTADO_ACTIVO)){
				dataGestor.create(funcionarioPerfil);
			}
		}else{
			// On update only these three fields are copied from the incoming object; any other
			// field keeps its stored value.
			funcionarioPerfilAnterior.setEsPerfilPorDefecto(funcionarioPerfil.getEsPerfilPorDefecto());
			funcionarioPerfilAnterior.setEstado(funcionarioPerfil.getEstado());
			funcionarioPerfilAnterior.setUserId(funcionarioPerfil.getUserId());
			dataGestor.update(funcionarioPerfilAnterior);
			// There is one default profile per company and funcionario. This clearing step runs
			// only when a stored row already existed, not right after a create.
			if(Boolean.TRUE.equals(funcionarioPerfil.getEsPerfilPorDefecto())){
				FuncionarioPerfilDTO funcionarioPerfilParaInactivar=new FuncionarioPerfilDTO();
				funcionarioPerfilParaInactivar.getId().setCodigoCompania(funcionarioPerfil.getId().getCodigoCompania());
				funcionarioPerfilParaInactivar.getId().setCodigoFuncionario(funcionarioPerfil.getId().getCodigoFuncionario());
				// NOT_IN excludes the profile just saved, so only the other profiles of the same
				// company and funcionario lose the default flag.
				funcionarioPerfilParaInactivar.addCriteriaSearchParameter("id.codigoPerfil", ComparatorTypeEnum.NOT_IN_COMPARATOR, new String[]{funcionarioPerfilAnterior.getId().getCodigoPerfil()});
				Collection<FuncionarioPerfilDTO> lstFuncionarioPerfilParaInactivar=dataGestor.findObjects(funcionarioPerfilParaInactivar);
				if(!lstFuncionarioPerfilParaInactivar.isEmpty()){
					for(FuncionarioPerfilDTO fp:lstFuncionarioPerfilParaInactivar){
						fp.setEsPerfilPorDefecto(Boolean.FALSE);
						fp.setUserId(funcionarioPerfil.getUserId());
						dataGestor.update(fp);
					}
				}
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IPerfilesGestor#asignarPerfilesFuncionario(ec.com.smx.corpv2.dto.FuncionarioDTO, java.util.Collection, java.util.Collection)
	 */
	@Override
	public void asignarPerfilesFuncionario(FuncionarioDTO funcionarioDTO, Collection<FuncionarioPerfilDTO> funcionarioPerfilesAnterior, Collection<FuncionarioPerfilDTO> funcionarioPerfiles){
		// Elimina previamente los datos relacionados de los perfiles que ya no seran asignados al funcionario.
		this.revocarDatosPerfilesAnterior(funcionarioDTO, funcionarioPerfilesAnterior, funcionarioPerfiles);
		// Guarda los perfiles seleccionados junto con sus opciones y funcionalidades.
		for(FuncionarioPerfilDTO funcionarioPerfil:funcionarioPerfiles){
			// Profiles flagged as existing are not written again, but their options and
			// functionalities below are still processed.
			if(!funcionarioPerfil.isExiste()){
				this.crearActualizarFuncionarioPerfil(funcionarioPerfil);
			}
			if(CollectionUtils.isNotEmpty(funcionarioPerfil.getVistaFuncionarioPerfilSistemas())){
				for(VistaFuncionarioPerfilSistemaDTO vistaFuncionarioPerfilSistema:funcionarioPerfil.getVistaFuncionarioPerfilSistemas()){
					for(VistaFuncionarioPerfilModuloDTO vistaFuncionarioPerfilModulo:vistaFuncionarioPerfilSistema.getVistaFuncionarioPerfilModulos()){
						for(VistaFuncionarioPerfilOpcionDTO vistaFuncionarioPerfilOpcion:vistaFuncionarioPerfilModulo.getVistaFuncionarioPerfilOpciones()){
							// An already existing option is skipped, but its functionalities in
							// the loop below are still checked.
							if(!vistaFuncionarioPerfilOpcion.isExists()){
								FuncionarioPerfilOpcionDTO funcionarioPerfilOpcion=new FuncionarioPerfilOpcionDTO();
								funcionarioPerfilOpcion.getId().setCodigoCompania(vistaFuncionarioPerfilOpcion.getId().getCodigoCompania());
								funcionarioPerfilOpcion.getId().setCodigoFuncionario(vistaFuncionarioPerfilOpcion.getId().getCodigoFuncionario());
								funcionarioPerfilOpcion.getId().setCodigoOpcion(vistaFuncionarioPerfilOpcion.getId().getCodigoOpcion());
								funcionarioPerfilOpcion.getId().setCodigoPerfil(vistaFuncionarioPerfilOpcion.getId().getCodigoPerfil());
								funcionarioPerfilOpcion.getId().setCodigoSistema(vistaFuncionarioPerfilOpcion.getId().getCodigoSistema());
								// Reuses a stored row with the same five-part key so reactivation
								// updates it instead of creating a duplicate key.
								FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionAnterior=dataGestor.findById(FuncionarioPerfilOpcionDTO.class, funcionarioPerfilOpcion.getId());
								if(funcionarioPerfilOpcionAnterior!=null){
									funcionarioPerfilOpcion=funcionarioPerfilOpcionAnterior;
								}
								// Estado is forced to TRUE whether the row is new or reactivated.
								funcionarioPerfilOpcion.setEstado(Boolean.TRUE);
								funcionarioPerfilOpcion.setUserId(funcionarioDTO.getUserId());
								if(funcionarioPerfilOpcionAnterior==null){
									dataGestor.create(funcionarioPerfilOpcion);
								}else{
									dataGestor.update(funcionarioPerfilOpcion);
								}
							}
							for(FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidad:vistaFuncionarioPerfilOpcion.getFuncionarioPerfilFuncionalidades()){
								if(!funcionarioPerfilFuncionalidad.isExiste()){
									FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadAnterior=dataGestor.findById(FuncionarioPerfilFuncionalidadDTO.class,funcionarioPerfilFuncionalidad.getId());
									if(funcionarioPerfilFuncionalidadAnterior!=null){
										funcionarioPerfilFuncionalidad=funcionarioPerfilFuncionalidadAnterior;
									}
									funcionarioPerfilFuncionalidad.setEstado(Boolean.TRUE);
									funcionarioPerfilFuncionalidad.setUserId(funcionarioDTO.getUserId());
									if(funcionarioPerfilFuncionalidadAnterior==null){
										dataGestor.create(funcionarioPerfilFuncionalidad);
									}else{
										dataGestor.update(funcionarioPerfilFuncionalidad);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see ec.com.smx.corpv2.gestor.IPerfilesGestor#asignarVistaPerfilesFuncionarioNew(java.util.Collection, ec.com.smx.corpv2.dto.id.FuncionarioID, java.util.Collection, java.lang.String, java.lang.Boolean)
	 */
	@Override
	public Collection<FuncionarioPerfilDTO> asignarVistaPerfilesFuncionarioNew(Collection<VistaPerfilDTO> perfilesRemovidos, FuncionarioID funcionarioID, Collection<VistaPerfilDTO> funcionarioPerfiles, String userId, Boolean validarAsignados) {
		for (VistaPerfilDTO vistaPerfilDTO : perfilesRemovidos) {
			// validarAsignados and getEsAsignado are unboxed here, so both must be non-null when
			// the loop has items. The flag is set on the passed objects in place, and
			// perfilesRemovidos itself is not handed to the next call.
			if(validarAsignados&&!vistaPerfilDTO.isExists()&&!vistaPerfilDTO.getEsAsignado()){
				vistaPerfilDTO.setExists(true);
			}
		}
		return this.asignarVistaPerfilesFuncionario(funcionarioID, funcionarioPerfiles, userId, validarAsignados);
	}
	
	/**
	 * Revierte los accesos directos y funciones favoritas del funcionario para la opcion indicada y sus hijas.
	 * @param funcionarioID Identificador del funcionario.
	 * @param vistaPerfilOpcionDTO Opcion con relacion jerarquica.
	 */
	public void revertirOpcionesJerarquicas(FuncionarioID funcionarioID, VistaPerfilOpcionDTO vistaPerfilOpcionDTO, String userId){
		// Limpia los accesos directos y funciones favoritas de la opcion.
		if(vistaPerfilOpcionDTO.isExists()){
			FuncionarioPerfilOpcionID funcionarioPerfilOpcionID=new FuncionarioPerfilOpcionID();
			funcionarioPerfilOpcionID.setCodigoCompania(vistaPerfilOpcionDTO.getId().getCodigoCompania());
			funcionarioPerfilOpcionID.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
			funcionarioPerfilOpcionID.setCodigoOpcion(vistaPerfilOpcionDTO.getId().getCodigoOpcion());
			funcionarioPerfilOpcionID.setCodigoPerfil(vistaPerfilOpcionDTO.getId().getCodigoPerfil());
			funcionarioPerfilOpcionID.setCodigoSistema(vistaPerfilOpcionDTO.getId().getCodigoSistema());
			// The lookup uses the same key fields that guardarOpcionesJerarquicas uses to store
			// the row.
			FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO=dataGestor.findById(FuncionarioPerfilOpcionDTO.class, funcionarioPerfilOpcionID);
			funcionarioPerfilOpcionDTO.setEsFavorito(Boolean.FALSE);
			funcionarioPerfilOpcionDTO.setEsAccesoDirecto(Boolean.FALSE);
			// Favourite and direct-access flags are cleared together with estado. Reactivating
			// later sets estado TRUE but keeps these flags FALSE.
			funcionarioPerfilOpcionDTO.setEstado(Boolean.FALSE);
			funcionarioPerfilOpcionDTO.setUserId(userId);
			dataGestor.update(funcionarioPerfilOpcionDTO);
		}
		
		// Limpia las funcionalidades seleccionadas de la opcion.
		if(CollectionUtils.isNotEmpty(vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades())){
			for(VistaPerfilFuncionalidadDTO vistaPerfilFuncionalidadDTO:vistaPerfilOpcionDTO.getVistaPerfilFuncionalidades()){
				if(vistaPerfilFuncionalidadDTO.isExists()){
					FuncionarioPerfilFuncionalidadID funcionarioPerfilFuncionalidadID=new FuncionarioPerfilFuncionalidadID();
					funcionarioPerfilFuncionalidadID.setCodigoCompania(vistaPerfilOpcionDTO.getId().getCodigoCompania());
					funcionarioPerfilFuncionalidadID.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
					funcionarioPerfilFuncionalidadID.setCodigoOpcion(vistaPerfilOpcionDTO.getId().getCodigoOpcion());
					funcionarioPerfilFuncionalidadID.setCodigoFuncionalidad(vistaPerfilFuncionalidadDTO.getId().getCodigoFuncionalidad());
					funcionarioPerfilFuncionalidadID.setCodigoPerfil(vistaPerfilOpcionDTO.getId().getCodigoPerfil());
					funcionarioPerfilFuncionalidadID.setCodigoSistema(vistaPerfilOpcionDTO.getId().getCodigoSistema());
					FuncionarioPerfilFuncionalidadDTO funcionarioPerfilFuncionalidadDTO=dataGestor.findById(FuncionarioPerfilFuncionalidadDTO.class, funcionarioPerfilFuncionalidadID);
					funcionarioPerfilFuncionalidadDTO.setEstado(Boolean.FALSE);
					funcionarioPerfilFuncionalidadDTO.setUserId(userId);
					dataGestor.update(funcionarioPerfilFuncionalidadDTO);
				}
			}
		}
		
		// Procesa las opciones hijas.
		if(CollectionUtils.isNotEmpty(vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas())){
			// Children are reverted whatever their own assignment state, so a revoked parent
			// deactivates its whole subtree.
			for(VistaPerfilOpcionDTO vistaPerfilOpcionHijaDTO:vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas()){
				this.revertirOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionHijaDTO, userId);
			}
		}
	}
	
	/**
	 * Guarda los accesos directos y funciones favoritas del funcionario para la opcion indicada y sus hijas.
	 * @param funcionarioID Identificador del funcionario.
	 * @param vistaPerfilOpcionDTO Opcion con relacion jerarquica.
	 */
	public void guardarOpcionesJerarquicas(FuncionarioID funcionarioID, VistaPerfilOpcionDTO vistaPerfilOpcionDTO, String userId, boolean validarAsignados){
		// Key of the funcionario's option row. Company, option, profile and system come from the
		// view, and the funcionario code comes from funcionarioID.
		FuncionarioPerfilOpcionID funcionarioPerfilOpcionID=new FuncionarioPerfilOpcionID();
		funcionarioPerfilOpcionID.setCodigoCompania(vistaPerfilOpcionDTO.getId().getCodigoCompania());
		funcionarioPerfilOpcionID.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
		funcionarioPerfilOpcionID.setCodigoOpcion(vistaPerfilOpcionDTO.getId().getCodigoOpcion());
		funcionarioPerfilOpcionID.setCodigoPerfil(vistaPerfilOpcionDTO.getId().getCodigoPerfil());
		funcionarioPerfilOpcionID.setCodigoSistema(vistaPerfilOpcionDTO.getId().getCodigoSistema());
		
		// A new option that is optional and not assigned is skipped along with all its
		// functionalities and child options.
		if(!vistaPerfilOpcionDTO.isExists()){
			// Almacena la asignacion solo si la opcion no es facultativa o lo es y se encuentra asignada.
			if(!vistaPerfilOpcionDTO.getEsFacultativo()||(vistaPerfilOpcionDTO.getEsFacultativo()&&vistaPerfilOpcionDTO.getEsAsignado())){
				// Si NO se ha indicado que se validen las existencias previas, se omite la obtencion desde la BD.
				FuncionarioPerfilOpcionDTO funcionarioPerfilOpcionDTO=(validarAsignados)?dataGestor.findById(FuncionarioPerfilOpcionDTO.class, funcionarioPerfilOpcionID):null;
				// Null either when validarAsignados is false or when no row is stored. With
				// validarAsignados false the caller must make sure no row with this key exists,
				// because a create is always attempted.
				if(funcionarioPerfilOpcionDTO==null){
					funcionarioPerfilOpcionDTO=new FuncionarioPerfilOpcionDTO();
					// The key object built above becomes the id of the new row itself.
					funcionarioPerfilOpcionDTO.setId(funcionarioPerfilOpcionID);
					funcionarioPerfilOpcionDTO.setEsFavorito(vistaPerfilOpcionDTO.getEsFavorito());
					funcionarioPerfilOpcionDTO.setEsAccesoDirecto(vistaPerfilOpcionDTO.getEsAccesoDirecto());
					funcionarioPerfilOpcionDTO.setEsAutorizado(vistaPerfilOpcionDTO.getEsAutorizado());
					funcionarioPerfilOpcionDTO.setEstado(Boolean.TRUE);
					funcionarioPerfilOpcionDTO.setUserId(userId);
					dataGestor.create(funcionarioPerfilOpcionDTO);
				}else{
					funcionarioPerfilOpcionDTO.setEsFavorito(vistaPerfilOpcionDTO.getEsFavorito());
					funcionarioPerfilOpcionDTO.setEsAccesoDirecto(vistaPerfilOpcionDTO.getEsAccesoDirecto());
					funcionarioPerfilOpcionDTO.setEsAutorizado(vistaPerfilOpcionDTO.getEsAutorizado());
					funcionarioPerfilOpcionDTO.setEstado(Boolean.TRUE);
					funcionarioPerfilOpcionDTO.setUserId(userId);
					dataGestor.update(funcionarioPerfilOpcionDTO);
				}
				
				// Procesa las funcionalidades seleccionadas de la opcion.
				this.guardarFuncionalidades(vistaPerfilOpcionDTO, funcionarioID, userId);
				
				// Procesa las opciones hijas.
				if(CollectionUtils.isNotEmpty(vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas())){
					for(VistaPerfilOpcionDTO vistaPerfilOpcionHijaDTO:vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas()){
						this.guardarOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionHijaDTO, userId, validarAsignados);
					}
				}
			}
		}else if(vistaPerfilOpcionDTO.isExists()){
			// A stored option that is no longer assigned is reverted together with its descendants
			// instead of being saved.
			if(!vistaPerfilOpcionDTO.getEsAsignado()){
				this.revertirOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionDTO, userId);
			}else{
				// Procesa las funcionalidades seleccionadas de la opcion.
				this.guardarFuncionalidades(vistaPerfilOpcionDTO, funcionarioID, userId);
				
				// Procesa las opciones hijas.
				if(CollectionUtils.isNotEmpty(vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas())){
					for(VistaPerfilOpcionDTO vistaPerfilOpcionHijaDTO:vistaPerfilOpcionDTO.getVistaPerfilOpcionesHijas()){
						this.guardarOpcionesJerarquicas(funcionarioID, vistaPerfilOpcionHijaDTO, userId, validarAsignados);
					}
				}
			}
		}
	}
}
