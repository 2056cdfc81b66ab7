/*
 * Manages which cities are linked to an establishment and looks up establishments, with paged
 * searches handed to the DAOs and writes going through the shared DataGestor. The bulk method
 * updates the establishment, then activates a link for each added division, then inactivates a
 * link for each removed one. A removed link is kept and marked inactive, and re-adding it turns
 * the same record active again. Every DAO and the DataGestor arrive through setters and must be
 * set before any method runs.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoCiudadDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.id.DivisionGeoPoliticaID;
import ec.com.smx.corpv2.dto.id.EstablecimientoCiudadID;
import ec.com.smx.corpv2.dto.id.EstablecimientoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IEstablecimientoGestor;
import ec.com.smx.corpv2.persistencia.dao.DivisionGeoPoliticaDAO;
import ec.com.smx.corpv2.persistencia.dao.EstablecimientoCiudadDAO;
import ec.com.smx.corpv2.persistencia.dao.EstablecimientoDAO;
import ec.com.smx.corpv2.vo.DivisionGeoPoliticaVO;
import ec.com.smx.corpv2.vo.EstablecimientoCiudadVO;

import java.util.Collection;

/**
 * Gestor de establecimiento que permite agregar ciudades a un establecimiento y
 * ademas permite crear y eliminar ciudades.
 */
public class EstablecimientoGestor implements IEstablecimientoGestor{

	/**
	 * Each collaborator is null until its setter is called, so a method whose DAO was never
	 * injected fails with a NullPointerException.
	 */
	private EstablecimientoCiudadDAO establecimientoCiudadDAO;
	private EstablecimientoDAO establecimientoDAO;
	private DivisionGeoPoliticaDAO divisionGeoPoliticaDAO;
	private DataGestor dataGestor;

	/**
	 * Establece valor de EstablecimientoCiudadDAO
	 * @param establecimientoCiudadDAO
	 */
	public void setEstablecimientoCiudadDAO(EstablecimientoCiudadDAO establecimientoCiudadDAO) {
		this.establecimientoCiudadDAO = establecimientoCiudadDAO;
	}
	
	/**
	 * Establece valor de DivisionGeoPoliticaDAO 
	 * @param divisionGeoPoliticaDAO
	 */
	public void setDivisionGeoPoliticaDAO(DivisionGeoPoliticaDAO divisionGeoPoliticaDAO) {
		this.divisionGeoPoliticaDAO = divisionGeoPoliticaDAO;
	}

	/**
	 * Establece valor del objeto EstablecimientoDAO
	 * @param establecimientoDAO
	 */
	public void setEstablecimientoDAO(EstablecimientoDAO establecimientoDAO) {
		this.establecimientoDAO = establecimientoDAO;
	}
	
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}
	
	@Override
	public SearchResultDTO<EstablecimientoCiudadDTO> findPagedEstablecimientoCiudad(EstablecimientoCiudadVO establecimientoCiudadVO)
			throws CorporativoException {
		// Paging and filtering come entirely from the DAO using the criteria in the VO.
		return establecimientoCiudadDAO.findPagedEstablecimientoCiudad(establecimientoCiudadVO);
	}
	
	/**
	 * Busca de forma paginada las divisiones geopoliticas para el establecimiento.
	 */
	@Override
	public SearchResultDTO<DivisionGeoPoliticaDTO> findPagedDivisionGeoPolitica(DivisionGeoPoliticaVO divisionGeoPoliticaVO, EstablecimientoDTO establecimientoDTO)throws CorporativoException {			
		return divisionGeoPoliticaDAO.findPagedDivisionGeoPolitica(divisionGeoPoliticaVO, establecimientoDTO);
	}	

	/**
	 * Forcing the active state before createOrUpdate means one call both inserts a new link and
	 * reactivates one that was inactivated earlier.
	 */
	@Override
	public void crearEstablecimientoCiudad(EstablecimientoCiudadDTO establecimientoCiudadDTO) throws CorporativoException {
		try {
			establecimientoCiudadDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			dataGestor.createOrUpdate(establecimientoCiudadDTO);
		} catch (DAOException e) {			
			// The DAOException is replaced by a CorporativoException that carries no cause.
			throw new CorporativoException();
		}		
	}
	
	@Override
	public void crearEstablecimientoCiudad(Collection<DivisionGeoPoliticaDTO> divisionGeoPoliticaColElim, Collection<DivisionGeoPoliticaDTO> divisionGeoPoliticaCol, EstablecimientoDTO establecimientoDTO) throws CorporativoException{
		// The establishment itself is saved first, and only then are its city links processed.
		dataGestor.update(establecimientoDTO);
		for(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO : divisionGeoPoliticaCol){
			EstablecimientoCiudadDTO crearEstablecimientoCiudadDTO = new EstablecimientoCiudadDTO();
			
			// The link key is built from the establishment's company and establishment codes plus
			// the division's codigoDivGeoPol, which is stored as the city code.
			crearEstablecimientoCiudadDTO.getId().setCodigoCompania(establecimientoDTO.getId().getCodigoCompania());
			crearEstablecimientoCiudadDTO.getId().setCodigoEstablecimiento(establecimientoDTO.getId().getCodigoEstablecimiento());
			crearEstablecimientoCiudadDTO.getId().setCodigoCiudad(divisionGeoPoliticaDTO.getId().getCodigoDivGeoPol());

			// Looking up the key first reuses the stored record, so an existing link keeps its own
			// data and only its state changes.
			EstablecimientoCiudadDTO establecimientoCiudadExistente = (EstablecimientoCiudadDTO) dataGestor.findUnique (crearEstablecimientoCiudadDTO) ;
            if (establecimientoCiudadExistente != null) {
                crearEstablecimientoCiudadDTO=establecimientoCiudadExistente;
            }else{
                // A new link takes its user from the establishment being saved.
                crearEstablecimientoCiudadDTO.setUserId (establecimientoDTO.getUserId());
            }
            // This routes through the single-link method, which marks the link active and calls
            // createOrUpdate.
            crearEstablecimientoCiudad(crearEstablecimientoCiudadDTO);					
		}
				
		// Removals run after additions, so a division present in both collections ends up
		// inactive.
		for(DivisionGeoPoliticaDTO divisionGeoPoliticaDTO : divisionGeoPoliticaColElim){
			EstablecimientoCiudadDTO eliminarEstablecimientoCiudadDTO = new EstablecimientoCiudadDTO();
			
			eliminarEstablecimientoCiudadDTO.getId().setCodigoCompania(establecimientoDTO.getId().getCodigoCompania());
			eliminarEstablecimientoCiudadDTO.getId().setCodigoEstablecimiento(establecimientoDTO.getId().getCodigoEstablecimiento());
			eliminarEstablecimientoCiudadDTO.getId().setCodigoCiudad(divisionGeoPoliticaDTO.getId().getCodigoDivGeoPol());

			// findUnique gives null when the establishment was never linked to this city, and such
			// entries are skipped.
			eliminarEstablecimientoCiudadDTO = (EstablecimientoCiudadDTO) dataGestor.findUnique (eliminarEstablecimientoCiudadDTO);			
            if (eliminarEstablecimientoCiudadDTO != null) {
                eliminarEstablecimientoCiudad(eliminarEstablecimientoCiudadDTO);
            }
		}
	}
	
	/**
	 * Deletion is logical: the row stays and only its state becomes inactive, so a later add can
	 * revive it through findUnique.
	 */
	public void eliminarEstablecimientoCiudad(EstablecimientoCiudadDTO establecimientoCiudadDTO) throws CorporativoException {
		try {
			establecimientoCiudadDTO.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
			dataGestor.update(establecimientoCiudadDTO);
		} catch (DAOException e) {
			throw new CorporativoException();
		}
	}

	@Override
	public Collection<EstablecimientoDTO> findFormatosNegocioOficinas(Integer codigoCompania) {

		// The DTO serves as a query by example, where the company code and active state are
		// matching conditions.
		EstablecimientoDTO establecimientoDTO = new EstablecimientoDTO();
		establecimientoDTO.getId().setCodigoCompania (codigoCompania);
		establecimientoDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		
		// Only establishments whose type is one of these five constants are returned.
		establecimientoDTO.addCriteriaSearchParameter(
		"tipoEstablecimiento" ,
		ComparatorTypeEnum.IN_COMPARATOR ,
		new String[]{CorporativoConstantes.TIPO_ESTABLECIMIENTO_FORMATO_NEGOCIO ,
				     CorporativoConstantes.TIPO_ESTABLECIMIENTO_ADMINISTRATIVO ,
			         CorporativoConstantes.TIPO_ESTABLECIMIENTO_LOGISTICO ,
			         CorporativoConstantes.TIPO_ESTABLECIMIENTO_CENTRO_COMERCIAL  ,
			         CorporativoConstantes.TIPO_ESTABLECIMIENTO_SEGURIDAD}) ;

		// Sets the catalog type code used with the establishment type.
		establecimientoDTO.setTipoEstablecimientoTIC(TiposCatalogoConstantes.TIPO_ESTABLECIMIENTO_TIC);
		// Results are sorted by establishment name in ascending order.
		establecimientoDTO.setOrderByField (OrderBy.orderAsc(new String[]{"nombreEstablecimiento"}));
		return dataGestor.findObjects(establecimientoDTO);
	}
	
	@Override
	public Collection<EstablecimientoDTO> findEstablecimientosPorTipo(
			Integer codigoCompania, String tipoEstablecimiento,
			Integer codigoEstablecimientoPadre) throws CorporativoException {
		// Filtering by company, type and parent establishment is done entirely by the DAO.
		return establecimientoDAO.findEstablecimientosPorTipo( codigoCompania,  tipoEstablecimiento,
				 codigoEstablecimientoPadre);
	}	

}
