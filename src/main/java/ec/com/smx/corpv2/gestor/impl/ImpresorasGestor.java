/*
 * Manages printer groups and their printer assignments, using DataGestor for query-by-example
 * reads and generic create/update, and ImpresoraDAO for the specialised printer queries. Creating
 * or updating a group first persists the group row and then calls incrementarImpresora to bring
 * the group's stored printer assignments in line with the ones sent: it updates matches, creates
 * new links and inactivates stored links that were not sent. The query methods check their
 * arguments before any lookup and report bad input as CorporativoException. Both collaborators are
 * injected through setters and must be set before any method runs.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.GrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.VistaDefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.DefinicionGrupoImpresoraID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IImpresorasGestor;
import ec.com.smx.corpv2.persistencia.dao.ImpresoraDAO;
import ec.com.smx.corpv2.vo.DefinicionImpresoraVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;

public class ImpresorasGestor implements IImpresorasGestor {
	/**
	 * Used for the query-by-example reads and for every create and update in this class.
	 */
	private DataGestor dataGestor;
	/**
	 * Handles the printer searches by area or warehouse and the per-user printer view, both the
	 * read and its update.
	 */
	private ImpresoraDAO impresoraDAO;
	/**
	 * @return the dataGestor
	 */
	public DataGestor getDataGestor() {
		return dataGestor;
	}
	/**
	 * @param dataGestor the dataGestor to set
	 */
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}
	/**
	 * Saves the group's own fields, then syncs its printer links. A DAOException from either step
	 * reaches the caller wrapped in CorporativoException.
	 */
	@Override
	public void actualizarGrupoImpresora(GrupoImpresoraDTO grupoImpresoraDTO)
			throws CorporativoException {
		try{
			dataGestor.update(grupoImpresoraDTO);
			incrementarImpresora(grupoImpresoraDTO);
		} catch(DAOException e){
			throw new CorporativoException (e);
		}
		
	}
	/**
	 * Method to create the definicion grupo impresora
	 * @param grupoImpresoraDTO
	 * @param definicionGrupoImpresoraDTO
	 * @throws DAOException
	 */
	private void crearGrupoImpresoras(GrupoImpresoraDTO grupoImpresoraDTO, DefinicionGrupoImpresoraDTO definicionGrupoImpresoraDTO)throws DAOException {
		// Copies the company and group codes from the group onto the link and keeps the printer
		// code already on it. The passed DTO is changed in place before it is created as an active
		// link stamped with the group's user.
		definicionGrupoImpresoraDTO.getId().setCodigoCompania(grupoImpresoraDTO.getId().getCodigoCompania());
		definicionGrupoImpresoraDTO.getId().setCodigoGrupoImpresora(grupoImpresoraDTO.getId().getCodigoGrupoImpresora());
		definicionGrupoImpresoraDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		definicionGrupoImpresoraDTO.setUserId(grupoImpresoraDTO.getUserId());
		dataGestor.create(definicionGrupoImpresoraDTO);
	}
	/**
	 * Sincroniza las impresoras del grupo: reactiva o actualiza las registradas, crea las nuevas
	 * e inactiva las registradas que ya no se envian.
	 */
	public void incrementarImpresora(GrupoImpresoraDTO grupoImpresoraDTO)
			throws CorporativoException {
		Collection<DefinicionGrupoImpresoraDTO> definicionGrupoImpresoraReg=null;
		BaseVO<DefinicionGrupoImpresoraDTO> definicionGrupoImpresoraVO = null;
		Collection<DefinicionGrupoImpresoraDTO> definicionGrupoImpresoraCopia=null;
		boolean registrar=true;
		// The template holds only company and group code, so the lookup returns every stored link
		// of this group, whatever its printer.
		definicionGrupoImpresoraVO = new BaseVO<DefinicionGrupoImpresoraDTO>();
		definicionGrupoImpresoraVO.setBaseDTO(new DefinicionGrupoImpresoraDTO());
		definicionGrupoImpresoraVO.getBaseDTO().getId().setCodigoCompania(grupoImpresoraDTO.getId().getCodigoCompania());
		definicionGrupoImpresoraVO.getBaseDTO().getId().setCodigoGrupoImpresora(grupoImpresoraDTO.getId().getCodigoGrupoImpresora());
		
		definicionGrupoImpresoraReg=dataGestor.findObjects(definicionGrupoImpresoraVO);
		// Matched rows are removed from this copy. After the first match, the search list is
		// replaced by the copy, so later incoming printers skip rows already matched, and whatever
		// is left at the end is the set of unsent rows.
		definicionGrupoImpresoraCopia= new ArrayList(definicionGrupoImpresoraReg);
		// The incoming list is processed only when the group says it has printers and the list is
		// non-empty. Otherwise the loop is skipped and the block at the end inactivates every
		// stored link of the group.
		if (grupoImpresoraDTO.getTieneImpresoras() && grupoImpresoraDTO.getDefinicionGrupoImpresora()!=null && !grupoImpresoraDTO.getDefinicionGrupoImpresora().isEmpty()){
				for (DefinicionGrupoImpresoraDTO definicionGrupoImpresoraDTO :grupoImpresoraDTO.getDefinicionGrupoImpresora()){
					registrar=true;
					// Only the group code is set here; the company code is set only when the link
					// is created.
					definicionGrupoImpresoraDTO.getId().setCodigoGrupoImpresora(grupoImpresoraDTO.getId().getCodigoGrupoImpresora());
					if (definicionGrupoImpresoraReg!=null && !definicionGrupoImpresoraReg.isEmpty()){
						for(Iterator iterador=definicionGrupoImpresoraReg.iterator();iterador.hasNext();){
							DefinicionGrupoImpresoraDTO definicionGrupoImpresoraRegDTO = (DefinicionGrupoImpresoraDTO)iterador.next();	
							// Matching uses the printer code alone, because the lookup already
							// limited rows to this company and group.
							if (definicionGrupoImpresoraDTO.getId().getCodigoImpresora().equals(definicionGrupoImpresoraRegDTO.getId().getCodigoImpresora())){
								// An inactive stored link is reactivated and stamped with the
								// group's user. An active one only has its default flag refreshed,
								// and its user is left as it was.
								if (definicionGrupoImpresoraRegDTO.getEstado().equals(CorporativoConstantes.ESTADO_INACTIVO)){
									definicionGrupoImpresoraRegDTO.setUserId(grupoImpresoraDTO.getUserId());
									definicionGrupoImpresoraRegDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
									definicionGrupoImpresoraRegDTO.setEsPorDefecto(definicionGrupoImpresoraDTO.getEsPorDefecto());
									this.dataGestor.update(definicionGrupoImpresoraRegDTO);
								}else{
									definicionGrupoImpresoraRegDTO.setEsPorDefecto(definicionGrupoImpresoraDTO.getEsPorDefecto());
									this.dataGestor.update(definicionGrupoImpresoraRegDTO);
								}
								// Example: stored A (active), B (inactive) and C, incoming B and
								// D. B matches, so it is reactivated and dropped, leaving A and C.
								// D finds no match and is created. At the end A and C are set
								// inactive.
								definicionGrupoImpresoraCopia.remove(definicionGrupoImpresoraRegDTO);
								definicionGrupoImpresoraReg=definicionGrupoImpresoraCopia;
								registrar=false;
								break;
							}
						}								
					}
					// Reached only when no stored link of the group has this printer code, so a
					// new link is created.
					if (registrar){
						this.crearGrupoImpresoras(grupoImpresoraDTO, definicionGrupoImpresoraDTO);
					}
				  }
			}
			// Each stored link whose printer was not sent is inactivated, not deleted, so it can
			// be reactivated by a later sync.
			if (definicionGrupoImpresoraReg!=null && !definicionGrupoImpresoraReg.isEmpty()){
					for (DefinicionGrupoImpresoraDTO definicionGrupoImpresoraRegDTO:definicionGrupoImpresoraReg){
						definicionGrupoImpresoraRegDTO.setUserId(grupoImpresoraDTO.getUserId());
						definicionGrupoImpresoraRegDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
						dataGestor.update(definicionGrupoImpresoraRegDTO);
					}
			}
	}
	/**
	 * Updates the definition as given. A DAOException is rethrown with its message and its cause.
	 */
	@Override
    public void actualizarDefinicionImpresora(
            DefinicionImpresoraVO definicionImpresoraVO)
            throws CorporativoException {
        try {
            dataGestor.update(definicionImpresoraVO);
        } catch (DAOException exception) {
            throw new CorporativoException(exception.getMessage(), exception);
        }
    }
	/**
	 * Inserts the group, then runs the same printer sync as the update path, so the sent printers
	 * become active links of the new group.
	 */
	@Override
	public void crearGrupoImpresora(GrupoImpresoraDTO grupoImpresoraDTO) throws CorporativoException {
		try{
			dataGestor.create(grupoImpresoraDTO);
			incrementarImpresora(grupoImpresoraDTO);
		}catch(DAOException e){
			throw new CorporativoException(e);
		}
		
	}
	 /*
     * @see ec.com.smx.corpv2.gestor.IImpresorasGestor#obtenerImpresoras(ec.
     * com.smx.corpv2.dto.id.GrupoImpresoraID,
     * ec.com.smx.corpv2.dto.id.AreaTrabajoID)
     */
	@Override
	public Collection<DefinicionGrupoImpresoraDTO> obtenerImpresoras(
			GrupoImpresoraID idGrupoImpresora, AreaTrabajoID idAreaTrabajo)
			throws CorporativoException {
		try {
			// The checks run in order: both ids present, then both company codes, then the group
			// and area codes. These CorporativoExceptions are thrown inside the try but escape it,
			// since only DAOException is caught.
			if (idGrupoImpresora == null || idAreaTrabajo == null) {
				throw new CorporativoException("Los parametros enviados al metodo obtenerImpresoras no deben ser nulos ");
			}

			if (idGrupoImpresora.getCodigoCompania() == null
					|| idAreaTrabajo.getCodigoCompania() == null) {
				throw new CorporativoException("Codigo de compania de los ids no debe ser nulo");
			}

			if (idGrupoImpresora.getCodigoGrupoImpresora() == null
					|| idAreaTrabajo.getCodigoAreaTrabajo() == null) {
				throw new CorporativoException("Codigo  del id no puede ser nulo");
			}

			// The example template nests link → group (by id) and link → printer definition → work
			// area (by id). The result is the active links of that group whose printer is active
			// and belongs to the given area.
			DefinicionGrupoImpresoraDTO definicionGrupoImpresoraPlantilla = new DefinicionGrupoImpresoraDTO();

			GrupoImpresoraDTO grupoImpresoraPlantilla = new GrupoImpresoraDTO();
			grupoImpresoraPlantilla.setId(idGrupoImpresora);

			definicionGrupoImpresoraPlantilla
					.setGrupoImpresoraDTO(grupoImpresoraPlantilla);
			
			DefinicionImpresoraDTO definicionImpresoraPlantilla = new DefinicionImpresoraDTO();
			AreaTrabajoDTO areaTrabajoPlantilla = new AreaTrabajoDTO();
			areaTrabajoPlantilla.setId(idAreaTrabajo);
			
			definicionImpresoraPlantilla.setAreaTrabajoDTO(areaTrabajoPlantilla);
			// A join criterion, so the active-state filter applies to the joined printer
			// definition, not to the link.
			definicionImpresoraPlantilla.addJoinCriteriaSearchParameter(new CriteriaSearchParameter(
		              "estado",ComparatorTypeEnum.EQUAL_COMPARATOR, new String[] { CorporativoConstantes.ESTADO_ACTIVO }));
			
			definicionGrupoImpresoraPlantilla.setDefinicionImpresoraDTO(definicionImpresoraPlantilla);
			
			definicionGrupoImpresoraPlantilla.setEstado(CorporativoConstantes.ESTADO_ACTIVO);

		    return dataGestor.findObjects(definicionGrupoImpresoraPlantilla);
		} catch (DAOException e) {
		    throw new CorporativoException(e);
		}
	}
	@Override
	public Collection<DefinicionImpresoraDTO> findImpresoras(Long codigoGrupoImpresora, String tipo, Integer codAreaTrabajo)throws CorporativoException {
		
		// The group code and a non-empty type are required. The area code may be null and is
		// passed on as it is. The error text comes from the message bundle. Exceptions from the
		// DAO are not wrapped here.
		if (codigoGrupoImpresora == null || StringUtils.isEmpty(tipo)) {
			throw new CorporativoException(CorporativoMensajes.getInstancia().getString(
            		"error.consulta.impresora.por.area.grupo.tipo"));
		}
		
		return this.impresoraDAO.findImpresoras(codigoGrupoImpresora, tipo, codAreaTrabajo);
	}
	
	/**
	 * @param codigoCompania
	 * @param codigoGrupoImpresora
	 * @param tipoImpresora
	 * @param codAreaTrabajo
	 * @param tipoAreaTrabajo
	 * @return
	 * @throws CorporativoException
	 */
	@Override
	public Collection<DefinicionImpresoraDTO> obtenerImpresoras(Integer codigoCompania, Long codigoGrupoImpresora, String tipoImpresora, Integer codAreaTrabajo, String tipoAreaTrabajo) throws CorporativoException{
		// Type values are checked with StringUtils.isEmpty, so both null and "" are rejected. The
		// area code is required only later, for the local area type.
		if(codigoCompania == null || codigoGrupoImpresora == null || StringUtils.isEmpty(tipoImpresora) || StringUtils.isEmpty(tipoAreaTrabajo)){
			throw new CorporativoException("La consulta requiere que los campos: codigoCompania, codigoGrupoImpresora, tipoImpresora, tipoAreaTrabajo no sean nulos, revise por favor.");
		}
		
		Collection<DefinicionImpresoraDTO> impresoras = null; 
		
		try {
			// For a local area the search goes by group, printer type and area code; the company
			// code is not passed.
			if(StringUtils.equals(tipoAreaTrabajo, CorporativoConstantes.TIPO_AREATRABAJO_LOCAL)){
				if(codAreaTrabajo == null){
					throw new CorporativoException("La consulta requiere que el campo: codAreaTrabajo no puede ser nulo, revise por favor.");
				}
				
				impresoras = this.impresoraDAO.findImpresoras(codigoGrupoImpresora, tipoImpresora, codAreaTrabajo);
				
			}else if(StringUtils.equals(tipoAreaTrabajo, CorporativoConstantes.TIPO_AREATRABAJO_BODEGA) 
					|| StringUtils.equals(tipoAreaTrabajo, CorporativoConstantes.TIPO_AREATRABAJO_SUBBODEGA) 
					|| StringUtils.equals(tipoAreaTrabajo, CorporativoConstantes.TIPO_AREATRABAJO_CENTRO_DE_DISTRIBUCION)
					|| StringUtils.equals(tipoAreaTrabajo, CorporativoConstantes.TIPO_AREATRABAJO_OFICINA)){
				String[] tipoAreasExcluidas = {CorporativoConstantes.TIPO_AREATRABAJO_LOCAL};
				
				impresoras = this.impresoraDAO.obtenerImpresorasBodegas(codigoCompania, codigoGrupoImpresora, tipoImpresora, tipoAreasExcluidas);

			}				
			
		} catch (Exception e) {
			// Any failure, including the missing-area check thrown above, is rethrown as a new
			// CorporativoException that carries only the message, without the original as cause.
			throw new CorporativoException(e.getMessage());
		}
		
		// Null when tipoAreaTrabajo matches none of the types handled above.
		return impresoras;
	}
	
	@Override
	public Collection<VistaDefinicionImpresoraDTO> obtenerImpresorasFuncionario(
			Integer codigoCompania, Integer codigoAreaTrabajo,
			String codigoUsuarioFuncionario) throws CorporativoException {
		// Only null is rejected here, so an empty user code still reaches the DAO.
		if(codigoCompania == null || codigoAreaTrabajo == null || codigoUsuarioFuncionario == null){
			throw new CorporativoException("La consulta requiere que los campos: codigoCompania, codigoAreaTrabajo, codigoUsuarioFuncionario no sean nulos, revise por favor.");
		}
		
		Collection<VistaDefinicionImpresoraDTO> impresoraFuncionario = null; 
		
		try {
			// A DAO failure is wrapped with the original kept as cause.
			impresoraFuncionario = this.impresoraDAO.obtenerImpresorasFuncionario(codigoCompania, codigoAreaTrabajo, codigoUsuarioFuncionario);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
		
		return impresoraFuncionario;
	}
	
	@Override
	public void transActualizarImpresorasFuncionarios(
			VistaDefinicionImpresoraDTO vistaDefinicionImpresoraDTO)
			throws CorporativoException {
		try {
			// Any exception from the DAO update is wrapped in CorporativoException.
			this.impresoraDAO.transActualizarImpresorasFuncionarios(vistaDefinicionImpresoraDTO);
		} catch (Exception e) {
			throw new CorporativoException(e);
		}
		
	}
	public ImpresoraDAO getImpresoraDAO() {
		return impresoraDAO;
	}
	public void setImpresoraDAO(ImpresoraDAO impresoraDAO) {
		this.impresoraDAO = impresoraDAO;
	}
	
}
